// Stand-in for androidx DialogFragment's dismiss listener.
package androidx.fragment.app;

import android.content.DialogInterface;

public interface b extends DialogInterface.OnDismissListener {
}
