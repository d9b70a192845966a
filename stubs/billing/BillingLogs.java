// Stand-in for Play Billing's log-event factory (failure entry).
package billing;

import com.google.android.gms.internal.play_billing.G0_2;

public class BillingLogs {
    public static G0_2 failureEntry(int reason, int operation, BillingOutcome outcome) {
        return new G0_2();
    }
}
