// Stand-in for the move/change/addition batch runnables of androidx DefaultItemAnimator; does nothing.
package recycler;

import java.util.ArrayList;

public class BatchRunnable implements Runnable {

    public BatchRunnable(BatchRowAnimator animator, ArrayList<?> batch, int kind) {
    }

    @Override
    public void run() {
    }
}
