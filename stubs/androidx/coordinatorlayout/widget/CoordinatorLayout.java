// Stand-in for androidx CoordinatorLayout: last insets (mLastInsets), draw-status-bar flag (mDrawStatusBarBackground) and its LayoutParams (nested); no job reaches it.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

public class CoordinatorLayout extends ViewGroup {
    public WindowInsetsCompat mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    /**
     * Lays out nothing here, unlike CoordinatorLayout, which places its children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Stand-in for CoordinatorLayout.LayoutParams: its behavior (mBehavior) only. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public Object mBehavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
