// Stand-in for androidx CoordinatorLayout.LayoutParams: its behavior (a) only.
package u;

import android.view.ViewGroup;

public class d_2 extends ViewGroup.LayoutParams {
    public Object a;

    public d_2(int width, int height) {
        super(width, height);
    }
}
