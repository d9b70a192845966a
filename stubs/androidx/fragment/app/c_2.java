// Stand-in for androidx DialogFragment: its dismiss listener (l) only.
package androidx.fragment.app;

public class c_2 {
    public b l;
}
