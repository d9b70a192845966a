// Stand-in for an unidentified GMS callback type (constructor parameter of DispatchRunnable; type only).
package events;

public class CallbackSource {
}
