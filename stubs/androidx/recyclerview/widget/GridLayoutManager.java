// Stand-in for androidx GridLayoutManager: span count, span-size lookup (its SpanSizeLookup, nested) and first visible position of the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;
    SpanSizeLookup lookup;
    RecyclerView owner;

    public GridLayoutManager(Context context, int spanCount) {
        // Unchecked here. androidx rejects a span count below 1 with IllegalArgumentException.
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.lookup = lookup;
        if (owner != null) {
            owner.arrange();
        }
    }

    /** First visible adapter position, -1 when nothing is shown. */
    public int findFirstVisibleItemPosition() {
        return owner == null ? -1 : owner.firstVisiblePosition();
    }

    /** Stand-in for GridLayoutManager.SpanSizeLookup: getSpanSize(position) is the span size of that position. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
