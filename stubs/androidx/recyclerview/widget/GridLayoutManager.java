// Stand-in for androidx GridLayoutManager: span count, span-size lookup and first visible position of the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

import Y.r_2;

public class GridLayoutManager {
    final int spanCount;
    r_2 lookup;
    RecyclerView owner;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(r_2 lookup) {
        this.lookup = lookup;
        if (owner != null) {
            owner.arrange();
        }
    }

    /** First visible adapter position, -1 when nothing is shown. */
    public int F0() {
        return owner == null ? -1 : owner.firstVisiblePosition();
    }
}
