// Stand-in for RevenueCat's Purchases: answers unpaid (no active entitlement) unless a test marks one; offering "default_android" with prices from its own table. Callbacks are called at once, on the caller's thread.
package com.revenuecat.purchases;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

public class Purchases {
    private static final Purchases sharedInstance = new Purchases();
    /** Own price table: monthly, annual, lifetime. */
    private static final String[] PRICES = {"$4.99", "$29.99", "$79.99"};
    private final Set<String> activeEntitlements = new HashSet<>();

    public static Purchases getSharedInstance() {
        return sharedInstance;
    }

    /** For tests only (no app code calls it): marks an entitlement active or not active. */
    public void setEntitlementActiveForTest(String id, boolean active) {
        if (active) {
            activeEntitlements.add(id);
        } else {
            activeEntitlements.remove(id);
        }
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        // RevenueCat fetches customer info from its servers or cache. Here it is built only from
        // the entitlements a test has marked.
        callback.onReceived(customerInfo());
    }

    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        // Nothing is restored from the store, unlike RevenueCat, so the answer is the same as
        // getCustomerInfo's.
        callback.onReceived(customerInfo());
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        Offering offering = new Offering(pack(0), pack(1), pack(2));
        Map<String, Offering> all = new HashMap<>();
        all.put("default_android", offering);
        callback.onReceived(new Offerings(all));
    }

    /** Unpaid: ends in onError(error, false), unless a test has marked an entitlement active. */
    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        if (activeEntitlements.isEmpty()) {
            callback.onError(new PurchasesError("The store is not available: nothing was bought."), false);
        } else {
            callback.onCompleted(new StoreTransaction(), customerInfo());
        }
    }

    private CustomerInfo customerInfo() {
        Map<String, EntitlementInfo> entitlements = new HashMap<>();
        for (String id : activeEntitlements) {
            entitlements.put(id, new EntitlementInfo(true));
        }
        return new CustomerInfo(new EntitlementInfos(entitlements));
    }

    private static Package pack(int index) {
        return new Package(new StoreProduct(new Price(PRICES[index])));
    }
}
