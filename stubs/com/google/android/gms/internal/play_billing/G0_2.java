// Stand-in for a Play Billing log event (type only).
package com.google.android.gms.internal.play_billing;

public class G0_2 {
}
