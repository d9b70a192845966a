// Stand-in for appcompat's Toolbar: the fields and calls ToolbarMenuPresenter and DispatchRunnable use; no job reaches it.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class Toolbar extends ViewGroup {
    public View i;
    public View h;
    public final ArrayList<View> E = new ArrayList<>();
    public int n;
    public ActionMenuView a;

    public Toolbar(Context context) {
        super(context);
    }

    public static LayoutParams h() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void c() {
    }

    public void u() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Stand-in for Toolbar.LayoutParams: a gravity (gravity) and a view type (mViewType). */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int gravity;
        public int mViewType;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
