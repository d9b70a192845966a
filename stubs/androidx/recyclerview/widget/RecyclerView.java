// Stand-in for androidx RecyclerView: a small working vertical grid that makes one holder per item, in rows of the span count.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import lists.ItemAdapter;
import recycler.RowAnimator;
import recycler.RowHolder;

public class RecyclerView extends ScrollView {
    public RowAnimator mItemAnimator;
    public boolean mPostedAnimatorRunner;
    final ArrayList<RowHolder> holders = new ArrayList<>();
    final LinearLayout column;
    GridLayoutManager layoutManager;
    int pendingPosition = -1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(GridLayoutManager manager) {
        layoutManager = manager;
        manager.owner = this;
        arrange();
    }

    /** Creates and binds one holder per item; the holders of an earlier adapter are detached (r = null). */
    public void setAdapter(ItemAdapter adapter) {
        for (RowHolder holder : holders) {
            holder.r = null;
        }
        holders.clear();
        // Every item is created and bound at once. androidx binds only the rows it lays out and
        // recycles holders.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RowHolder holder = adapter.onCreateViewHolder(this);
            holder.r = this;
            holders.add(holder);
            adapter.onBindViewHolder(holder, position);
        }
        arrange();
    }

    /** Adapter position of the holder, -1 when it is not shown here. */
    public int D(RowHolder holder) {
        return holders.indexOf(holder);
    }

    /** Puts the row of that position at the top; before the first layout it waits for it. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (isLaidOut()) {
            applyPendingPosition();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyPendingPosition();
    }

    void applyPendingPosition() {
        if (pendingPosition >= 0 && pendingPosition < holders.size() && layoutManager != null) {
            scrollTo(0, ((View) holders.get(pendingPosition).view.getParent()).getTop());
        }
        pendingPosition = -1;
    }

    /** First position whose row reaches into the visible area, -1 when there is none. */
    int firstVisiblePosition() {
        for (int position = 0; position < holders.size(); position++) {
            View row = (View) holders.get(position).view.getParent();
            if (row.getBottom() > getScrollY() || row.getTop() >= getScrollY()) {
                return position;
            }
        }
        return -1;
    }

    /** Lays the item views out in rows of the span count; each view's width is its span size. */
    void arrange() {
        column.removeAllViews();
        if (layoutManager == null) {
            return;
        }
        int spanCount = layoutManager.spanCount;
        LinearLayout row = null;
        int used = 0;
        for (int position = 0; position < holders.size(); position++) {
            int span = layoutManager.lookup == null ? 1 : layoutManager.lookup.getSpanSize(position);
            // A span above the span count gets a row of its own here. androidx GridLayoutManager
            // throws for it.
            if (row == null || (used > 0 && used + span > spanCount)) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                column.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            View view = holders.get(position).view;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams given = view.getLayoutParams();
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0, given == null ? LayoutParams.WRAP_CONTENT : given.height, span);
            if (given instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) given;
                params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            row.addView(view, params);
            used += span;
        }
    }
}
