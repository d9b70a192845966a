// Stand-in for appcompat's CollapsibleActionView marker interface.
package androidx.appcompat.view;

public interface CollapsibleActionView {
}
