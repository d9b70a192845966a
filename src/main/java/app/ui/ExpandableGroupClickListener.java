package app.ui;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Group click listener that leaves every group click to the default handling.
 */
public final class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public ExpandableGroupClickListener() {
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand and collapse the group as usual.
        return false;
    }
}
