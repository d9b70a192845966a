// Stand-in for androidx DefaultItemAnimator.ChangeInfo (its holder only).
package recycler;

public class ChangeEntry {
    public RowHolder holder;
}
