// Stand-in for androidx RecyclerView.Adapter, as the RecyclerView stand-in calls it.
package lists;

import android.view.ViewGroup;

import recycler.RowHolder;

public abstract class ItemAdapter {
    public abstract int getItemCount();

    public abstract void onBindViewHolder(RowHolder holder, int position);

    public abstract RowHolder onCreateViewHolder(ViewGroup parent);
}
