// Stand-in for androidx RecyclerView.ViewHolder: the item view and the RecyclerView it is attached to (null when detached).
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RowHolder {
    public final View view;
    public RecyclerView r;

    public RowHolder(View view) {
        this.view = view;
    }
}
