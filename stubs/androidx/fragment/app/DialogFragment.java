// Stand-in for androidx DialogFragment: its dismiss listener (mOnDismissListener) only.
package androidx.fragment.app;

public class DialogFragment {
    public DialogFragmentDismissListener mOnDismissListener;
}
