// Stand-in for a Play Billing log event (type only), named by its use.
package com.google.android.gms.internal.play_billing;

public class BillingLogEntry {
}
