/*
 * Serves two RevenueCat requests made by VCUpgrade, told apart by action: 0 for fetching offerings
 * whose prices fill the screen, and any other value for restoring purchases. The shared onError
 * picks its fallback by action, showing prices as unavailable for 0 and a "No purchases made"
 * toast otherwise.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.dalvivel.luvlingualanguages.VCUpgrade;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

/*
 * RevenueCat callbacks bound to VCUpgrade for showing package prices and restoring purchases.
 */
public final class PurchaseResultCallback implements ReceiveOfferingsCallback, ReceiveCustomerInfoCallback {

    public final int action;
    public final VCUpgrade activity;

    public PurchaseResultCallback(VCUpgrade activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onError(PurchasesError error) {
        if (action == 0)
            VCUpgrade.showPricesUnavailable(activity);
        else
            Toast.makeText(activity.getApplicationContext(), "No purchases made", Toast.LENGTH_SHORT).show();
    }

    /**
     * Restore result: only an existing, active "all_access_android" entitlement sets "DALVIVEL" to
     * true and shows the success toast. A missing or inactive entitlement gives the no-purchases
     * toast and leaves the preference untouched.
     */
    @Override
    public void onReceived(CustomerInfo entitlements) {
        EntitlementInfo premiumEntitlement = entitlements.getEntitlements().get("all_access_android");
        if (premiumEntitlement == null || !entitlements.getEntitlements().get("all_access_android").isActive()) {
            Toast.makeText(activity.getApplicationContext(), "No purchases made", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("DALVIVEL", true);
        editor.commit();
        Toast.makeText(activity.getApplicationContext(), "Purchase completed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceived(Offerings offerings) {
        Offering defaultOffering = offerings.get("default_android");
        if (defaultOffering == null) {
            VCUpgrade.showPricesUnavailable(activity);
            return;
        }

        Offering defaultOffering0 = offerings.get("default_android");
        // Prices are shown only if the monthly, annual and lifetime packages all exist and each
        // formatted price is longer than one character. If any one is missing or too short, for
        // example an empty string, the whole screen falls back to the unavailable state, so a
        // partial set of prices is never shown.
        if (defaultOffering0.getMonthly() != null
                && defaultOffering0.getAnnual() != null
                && defaultOffering0.getLifetime() != null
                && defaultOffering0.getMonthly().getProduct().getPrice().getFormatted().length() > 1
                && defaultOffering0.getAnnual().getProduct().getPrice().getFormatted().length() > 1
                && defaultOffering0.getLifetime().getProduct().getPrice().getFormatted().length() > 1) {
            activity.monthlyPriceText.setText(defaultOffering0.getMonthly().getProduct().getPrice().getFormatted());
            activity.annualPriceText.setText(defaultOffering0.getAnnual().getProduct().getPrice().getFormatted());
            activity.lifetimePriceText.setText(defaultOffering0.getLifetime().getProduct().getPrice().getFormatted());
            return;
        }

        VCUpgrade.showPricesUnavailable(activity);
    }
}
