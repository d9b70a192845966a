/*
 * Extends the forwarding listener so slide events also reach GateController.dispatchPanelSlide.
 * owner2 and the inherited owner hold the same controller.
 */
package app.gate;

public final class SlideGateListener extends ForwardingGateListener {
    public final GateController owner2;

    public SlideGateListener(GateController owner2){
        super(owner2);
        this.owner2=owner2;
    }

    @Override public final void onPanelSlide(int position, float offset) {
        GateController.dispatchPanelSlide(owner2, position, offset);
    }
}
