// Stand-in for Play Billing's BillingLoggerImpl: write keeps nothing; no job reaches it.
package logs;

import billing.BillingLogger;
import com.google.android.gms.internal.play_billing.BillingLogEntry;

public class BillingLogWriter implements BillingLogger {
    public void write(BillingLogEntry entry) {
    }
}
