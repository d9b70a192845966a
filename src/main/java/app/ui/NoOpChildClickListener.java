/*
 * Child-click handler that always returns false, so every child click is reported as not handled.
 */
package app.ui;

import android.view.View;
import android.widget.ExpandableListView;

public final class NoOpChildClickListener implements ExpandableListView.OnChildClickListener
{
    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        return false;
    }
}
