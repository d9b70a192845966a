// Stand-in for androidx DefaultItemAnimator.MoveInfo (its holder only).
package recycler;

public class MoveEntry {
    public RowHolder holder;
}
