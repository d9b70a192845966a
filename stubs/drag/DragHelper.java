// Stand-in for customview's ViewDragHelper: drag state only; no job reaches it.
package drag;

public class DragHelper {
    public int dragState;

    public void setDragState(int state) {
        dragState = state;
    }

    /**
     * Always false, as if settling were done; ViewDragHelper returns true while the view still
     * moves.
     */
    public boolean continueSettling() {
        return false;
    }
}
