// Stand-in for Play Billing's BillingClientImpl: connection state, service handle, logger and the timeout result.
package billing;

public class BillingClientState {
    public static BillingOutcome timeoutResult;
    public int connectionState;
    public Object serviceHandle;
    public BillingLogger logger;
}
