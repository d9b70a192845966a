// Stand-in for appcompat's Toolbar.LayoutParams: a gravity (a) and a view type (b).
package app.gate;

import android.view.ViewGroup;

public class e1_2 extends ViewGroup.LayoutParams {
    public int a;
    public int b;

    public e1_2(int width, int height) {
        super(width, height);
    }
}
