/*
 * Receives RevenueCat offerings and, if the "default_android" offering exists, starts a purchase
 * of the package at the stored index. The result goes to a PurchaseCompletedCallback that links
 * back to this object for the activity. An error while fetching offerings leads to no action.
 */
package app.ui;

import com.dalvivel.luvlingualanguages.VCUpgrade;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.List;

/*
 * RevenueCat offering callback that purchases the package at the given index of the default offering.
 */
public final class PackagePurchaseCallback implements ReceiveOfferingsCallback {

    public final VCUpgrade activity;
    public final int index;

    public PackagePurchaseCallback(VCUpgrade activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onError(PurchasesError error) {
    }

    @Override
    public final void onReceived(Offerings offerings) {
        if (offerings.get("default_android") == null)
            return;

        // The index comes from UpgradeClickListener as 0, 1 or 2; a package list shorter than
        // index plus one makes get throw IndexOutOfBoundsException.
        List<com.revenuecat.purchases.Package> packages = offerings.get("default_android").getAvailablePackages();
        Purchases.getSharedInstance().purchase(
                new PurchaseParams.Builder(activity, packages.get(index)).build(),
                new PurchaseCompletedCallback(this)
        );
    }
}
