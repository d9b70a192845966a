// Stand-in for RevenueCat's Offerings: get(id) is the offering of that id, else null.
package com.revenuecat.purchases;

import java.util.Map;

public class Offerings {
    private final Map<String, Offering> all;

    Offerings(Map<String, Offering> all) {
        this.all = all;
    }

    public Offering get(String id) {
        return all.get(id);
    }
}
