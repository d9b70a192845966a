/*
 * Handles the result of a purchase started by PackagePurchaseCallback. If the "all_access_android"
 * entitlement is active afterwards, it stores true under the "DALVIVEL" key in the parent
 * activity's preferences and shows a "Purchase completed" toast. Failures and cancellations lead
 * to no action.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;

public final class PurchaseCompletedCallback implements PurchaseCallback {

    public final PackagePurchaseCallback parent;

    public PurchaseCompletedCallback(PackagePurchaseCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onCompleted(StoreTransaction transaction, CustomerInfo entitlements) {
        if (entitlements.getEntitlements().get("all_access_android").isActive()) {
            SharedPreferences.Editor editor = parent.activity.preferences.edit();
            editor.putBoolean("DALVIVEL", true);
            // commit writes the preference synchronously, so the flag is saved before the toast
            // appears.
            editor.commit();
            Toast.makeText(parent.activity.getApplicationContext(), "Purchase completed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onError(PurchasesError error, boolean userCancelled) {
    }
}
