/*
 * Group expand listener that ignores every expand event and keeps no state.
 */
package app.ui;

import android.widget.ExpandableListView;

public final class EmptyGroupExpandListener
        implements ExpandableListView.OnGroupExpandListener {
    @Override
    public void onGroupExpand(int groupPosition) {
    }
}
