/*
 * Reopens a group as soon as it collapses, but only when keepGroupsOpen is set and the group index
 * is below openGroupLimit; for example, with a limit of 3, groups 0 to 2 stay open and group 3 can
 * close.
 */
package app.ui;

import android.widget.ExpandableListView;

import com.dalvivel.luvlingualanguages.VCPhrasesView;

public final class PhrasesGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener
{
    public final VCPhrasesView phrasesView;

    public PhrasesGroupCollapseListener(VCPhrasesView phrasesView)
    {
        this.phrasesView = phrasesView;
    }

    @Override
    public final void onGroupCollapse(int groupPosition)
    {
        if (this.phrasesView.keepGroupsOpen && groupPosition < this.phrasesView.openGroupLimit)
            VCPhrasesView.openGroup(this.phrasesView, groupPosition);
    }
}
