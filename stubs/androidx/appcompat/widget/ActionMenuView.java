// Stand-in for appcompat's ActionMenuView: its presenter (t) only.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import ui.OverflowPresenter;

public class ActionMenuView extends View {
    public OverflowPresenter t;

    public ActionMenuView(Context context) {
        super(context);
    }
}
