/*
 * Reacts to a phrase group expanding: it calls VCPhrasesView.expandGroup and marks that group with
 * "1" in expandedFlags.
 */
package app.ui;

import android.widget.ExpandableListView;

import com.dalvivel.luvlingualanguages.VCPhrasesView;

/**
 * Called when a group of VCPhrasesView expands.
 */
public final class PhrasesGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final VCPhrasesView phrasesView;

    public PhrasesGroupExpandListener(final VCPhrasesView phrasesView) {
        this.phrasesView = phrasesView;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        // Acts only once sounds are ready, and only on groups below loadedGroups. For example,
        // with loadedGroups at 2, expanding group 2 does nothing.
        if (phrasesView.soundsReady && groupPosition < phrasesView.loadedGroups) {
            VCPhrasesView.expandGroup(phrasesView, groupPosition);
            phrasesView.expandedFlags.set(groupPosition, "1");
        }
    }
}
