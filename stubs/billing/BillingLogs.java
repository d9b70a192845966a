// Stand-in for Play Billing's log-event factory (failure entry).
package billing;

import com.google.android.gms.internal.play_billing.BillingLogEntry;

public class BillingLogs {
    /**
     * All arguments are ignored, and every call gives an empty entry.
     */
    public static BillingLogEntry failureEntry(int reason, int operation, BillingOutcome outcome) {
        return new BillingLogEntry();
    }
}
