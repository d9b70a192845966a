// Stand-in for appcompat's CollapsibleActionViewWrapper (nested in MenuItemWrapperICS there): a view holding the wrapped CollapsibleActionView (mWrappedView).
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.CollapsibleActionView;
import android.view.View;

public class CollapsibleActionViewWrapper extends View implements androidx.appcompat.view.CollapsibleActionView {
    public final CollapsibleActionView mWrappedView;

    public CollapsibleActionViewWrapper(Context context, CollapsibleActionView mWrappedView) {
        super(context);
        this.mWrappedView = mWrappedView;
    }
}
