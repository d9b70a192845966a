// Stand-in for androidx RecyclerView.ItemAnimator (type only).
package recycler;

public class RowAnimator {
}
