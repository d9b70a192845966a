// Stand-in for androidx DialogFragment's dismiss listener (the unnamed listener class DialogFragment keeps in mOnDismissListener).
package androidx.fragment.app;

import android.content.DialogInterface;

public interface DialogFragmentDismissListener extends DialogInterface.OnDismissListener {
}
