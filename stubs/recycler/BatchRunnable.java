// Stand-in for the move/change/addition batch runnables of androidx DefaultItemAnimator; keeps its arguments, does nothing.
package recycler;

import java.util.ArrayList;

public class BatchRunnable implements Runnable {
    public final BatchRowAnimator animator;
    public final ArrayList<?> batch;
    public final int kind;

    public BatchRunnable(BatchRowAnimator animator, ArrayList<?> batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
