// Stand-in for RevenueCat's StoreTransaction (type only).
package com.revenuecat.purchases.models;

public class StoreTransaction {
}
