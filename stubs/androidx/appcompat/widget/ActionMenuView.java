// Stand-in for appcompat's ActionMenuView: its presenter (mPresenter) only.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import ui.OverflowPresenter;

public class ActionMenuView extends View {
    public OverflowPresenter mPresenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
