/*
 * Group collapse listener that ignores every collapse event and keeps no state.
 */
package app.ui;

import android.widget.ExpandableListView;

public final class EmptyGroupCollapseListener
        implements ExpandableListView.OnGroupCollapseListener {
    @Override
    public void onGroupCollapse(int groupPosition) {
    }
}
