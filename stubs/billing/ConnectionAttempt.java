// Stand-in for Play Billing's service-connection owner: its client state and the result it finished with; no job reaches it.
package billing;

public class ConnectionAttempt {
    public BillingClientState clientState;
    public BillingOutcome result;

    public void finish(BillingOutcome outcome) {
        result = outcome;
    }
}
