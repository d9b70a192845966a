/*
 * Click handler that PhraseListAdapter attaches to each child's favourite icon with action 0 and
 * to each group's icon with action 1. It changes VCPhrasesView's per-position lists through the
 * adapter. For favourites, the position it receives is the group position.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCPhrasesView;

public final class PhraseItemClickListener implements View.OnClickListener
{
    public final int action;
    public final PhraseListAdapter adapter;
    public final int position;

    public PhraseItemClickListener(PhraseListAdapter adapter, int position, int action)
    {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.action)
        {
            case 0:
                // Toggles the flag at this position: "0" adds a favourite and becomes "1", and "1"
                // removes it and becomes "0"; any other value changes nothing, but the list is
                // still redrawn.
                if (this.adapter.phrasesView.favoriteFlags.get(this.position).equals("0"))
                {
                    this.adapter.phrasesView.addFavorite(this.position);
                    this.adapter.phrasesView.favoriteFlags.set(this.position, "1");
                }
                else if (this.adapter.phrasesView.favoriteFlags.get(this.position).equals("1"))
                {
                    this.adapter.phrasesView.removeFavorite(this.position);
                    this.adapter.phrasesView.favoriteFlags.set(this.position, "0");
                }

                this.adapter.notifyDataSetChanged();

                break;

            default:
                // Any nonzero action opens the group and records "1" for it in openedGroups.
                VCPhrasesView.openGroup(this.adapter.phrasesView, this.position);

                this.adapter.phrasesView.openedGroups.set(this.position, "1");
                break;
        }
    }
}
