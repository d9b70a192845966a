// Stand-in for RevenueCat's PurchaseParams and its Builder(activity, package); the unpaid stand-in buys nothing with it.
package com.revenuecat.purchases;

import android.app.Activity;

public class PurchaseParams {

    public static class Builder {

        /**
         * Both arguments are dropped here; RevenueCat's builder keeps them for the purchase.
         */
        public Builder(Activity activity, Package packageToPurchase) {
        }

        public PurchaseParams build() {
            return new PurchaseParams();
        }
    }
}
