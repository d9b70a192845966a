// Stand-in for RevenueCat's Offering: monthly, annual and lifetime packages, available in that order.
package com.revenuecat.purchases;

import java.util.List;

public class Offering {
    private final Package monthly;
    private final Package annual;
    private final Package lifetime;

    Offering(Package monthly, Package annual, Package lifetime) {
        this.monthly = monthly;
        this.annual = annual;
        this.lifetime = lifetime;
    }

    public Package getMonthly() {
        return monthly;
    }

    public Package getAnnual() {
        return annual;
    }

    public Package getLifetime() {
        return lifetime;
    }

    /**
     * Always these three; RevenueCat lists the offering's configured packages.
     */
    public List<Package> getAvailablePackages() {
        return List.of(monthly, annual, lifetime);
    }
}
