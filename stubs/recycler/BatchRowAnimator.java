// Stand-in for androidx DefaultItemAnimator: its pending lists and durations only; no job reaches it.
package recycler;

import java.util.ArrayList;

public class BatchRowAnimator extends RowAnimator {
    public final ArrayList<Object> pendingRemovals = new ArrayList<>();
    public final ArrayList<Object> pendingMoves = new ArrayList<>();
    public final ArrayList<Object> pendingChanges = new ArrayList<>();
    public final ArrayList<Object> pendingAdditions = new ArrayList<>();
    public final ArrayList<Object> removeAnimations = new ArrayList<>();
    public final ArrayList<Object> movesList = new ArrayList<>();
    public final ArrayList<Object> changesList = new ArrayList<>();
    public final ArrayList<Object> additionsList = new ArrayList<>();
    /**
     * Zero here; androidx defaults: 120 ms remove, 250 ms move and change.
     */
    public long removeDuration;
    public long moveDuration;
    public long changeDuration;
}
