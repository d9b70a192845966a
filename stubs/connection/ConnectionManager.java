// Stand-in for an unidentified GMS connection type (constructor parameter of DispatchRunnable; type only).
package connection;

public class ConnectionManager {
}
