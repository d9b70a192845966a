// Stand-in for a GMS holder of a captured connection (value only).
package ui;

public class ValueHolder {
    public Object value;
}
