/*
 * Builds a gateType 0 listener whose host is a GateController and forwards panel state changes and
 * settled events to GateController's static dispatch methods. Slide events keep the inherited
 * empty handler.
 */
package app.gate;

public class ForwardingGateListener extends CustomerInfoListener {
    public final GateController owner;
    public ForwardingGateListener(GateController owner){
        super(0, owner);
        this.owner = owner;
    }

    @Override public final void onPanelStateChanged(int panelState) {
        GateController.dispatchPanelStateChanged(owner, panelState);
    }

    @Override public final void onPanelSettled(int panelState) {
        GateController.dispatchPanelSettled(owner, panelState);
    }
}
