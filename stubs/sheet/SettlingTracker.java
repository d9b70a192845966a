// Stand-in for material's BottomSheetBehavior.StateSettlingTracker: posted flag, behavior and target state; no job reaches it.
package sheet;

public class SettlingTracker {
    public boolean posted;
    public Object behavior;
    public int targetState;

    public void settleTo(int state) {
        targetState = state;
    }
}
