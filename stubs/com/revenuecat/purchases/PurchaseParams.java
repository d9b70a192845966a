// Stand-in for RevenueCat's PurchaseParams and its Builder(activity, package).
package com.revenuecat.purchases;

import android.app.Activity;

public class PurchaseParams {
    public final Activity activity;
    public final Package packageToPurchase;

    PurchaseParams(Activity activity, Package packageToPurchase) {
        this.activity = activity;
        this.packageToPurchase = packageToPurchase;
    }

    public static class Builder {
        private final Activity activity;
        private final Package packageToPurchase;

        public Builder(Activity activity, Package packageToPurchase) {
            this.activity = activity;
            this.packageToPurchase = packageToPurchase;
        }

        public PurchaseParams build() {
            return new PurchaseParams(activity, packageToPurchase);
        }
    }
}
