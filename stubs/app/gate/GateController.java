// Stand-in for the pager that owns the page-change callbacks; nothing here forwards further, and no job reaches it.
package app.gate;

public class GateController {
    public static void dispatchPanelStateChanged(GateController controller, int state) {
    }

    public static void dispatchPanelSettled(GateController controller, int state) {
    }

    public static void dispatchPanelSlide(GateController controller, int position, float offset) {
    }
}
