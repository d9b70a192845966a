// Stand-in for RevenueCat's EntitlementInfos: get(id) is null for an entitlement that is not there.
package com.revenuecat.purchases;

import java.util.Map;

public class EntitlementInfos {
    private final Map<String, EntitlementInfo> all;

    EntitlementInfos(Map<String, EntitlementInfo> all) {
        this.all = all;
    }

    public EntitlementInfo get(String id) {
        return all.get(id);
    }
}
