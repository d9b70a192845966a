// Stand-in for appcompat's CollapsibleActionView marker interface.
package h;

public interface c_2 {
}
