/*
 * Receives RevenueCat customer info for the main activity and acts on its "all_access_android"
 * entitlement according to the type code. Type 0 only keeps the full access flag in line with the
 * entitlement's active state. Any other type grants full access when the entitlement is active;
 * otherwise it opens the upgrade screen and closes the main screen.
 */
package app.ui;

import android.content.Intent;

import com.dalvivel.luvlingualanguages.VCMainActivity;
import com.dalvivel.luvlingualanguages.VCUpgrade;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

public final class PurchaseCallback2 implements ReceiveCustomerInfoCallback {

    /**
     * 0 syncs the access flag; any other value also sends users without active access to the
     * upgrade screen.
     */
    public final int type;
    public final VCMainActivity main;

    public PurchaseCallback2(VCMainActivity activity, int kind) {
        type = kind;
        main = activity;
    }


    @Override
    public void onError(PurchasesError error) {
        switch (type) {
            case 0:
                reportError(error);
                break;
            default:
                reportFailure(error);
        }
    }

    private void reportFailure(PurchasesError error) {
    }

    private void reportError(PurchasesError error) {
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        VCMainActivity activity = main;
        switch (type) {
            case 0:
                // If no entitlement of that name exists, type 0 changes nothing and the earlier
                // access state stays.
                if (customerInfo.getEntitlements().get("all_access_android") != null) {
                    if (customerInfo.getEntitlements().get("all_access_android").isActive()) {
                        VCMainActivity.setFullAccess(activity, true);
                    } else {
                        VCMainActivity.setFullAccess(activity, false);
                    }
                }
                break;
            default:
                // For the other types, a missing entitlement and an inactive one both lead to the
                // upgrade screen.
                if (customerInfo.getEntitlements().get("all_access_android") != null) {

                    if (customerInfo.getEntitlements().get("all_access_android").isActive()) {
                        // Only the active case calls setFullAccess here; the inactive path leaves
                        // the access flag as it was.
                        VCMainActivity.setFullAccess(activity, true);
                    } else {
                        Intent intent = new Intent(activity, VCUpgrade.class);
                        activity.startActivity(intent);
                        // closeScreen runs after startActivity, so the upgrade screen has already
                        // been requested when the main screen closes.
                        activity.closeScreen();
                    }
                } else {
                    Intent intent = new Intent(activity, VCUpgrade.class);
                    activity.startActivity(intent);
                    activity.closeScreen();
                }
        }
    }
}
