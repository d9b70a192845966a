/*
 * Each instance binds one VCUpgrade button to an action index fixed at construction. Purchase
 * actions do not buy directly: they request offerings, then PackagePurchaseCallback buys package
 * 0, 1 or 2 and hands the result to PurchaseCompletedCallback. Restore uses PurchaseResultCallback
 * with action 1, so its errors show the no-purchases toast rather than the prices fallback.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCPrivacy;
import com.dalvivel.luvlingualanguages.VCUpgrade;
import com.revenuecat.purchases.Purchases;

/*
 * Click actions of the VCUpgrade screen, chosen by the action index.
 *
 * 0 = Dismiss the dialog and leave the screen.
 * 1 = Dismiss the dialog.
 * 2 = Back button.
 * 3-5 = Purchase package 0, 1 or 2 of the default offering.
 * 6 = Restore purchases.
 * Other = Open the privacy screen.
 */
public final class UpgradeClickListener implements View.OnClickListener {

    public final int action;
    public final VCUpgrade activity;

    public UpgradeClickListener(VCUpgrade activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;

        switch (action) {
            case 0:
                activity.upgradeDialog.dismiss();
                VCUpgrade.finishUpgrade(activity);
                // Below API 34 the closing animation goes through overridePendingTransition; from
                // 34 on, ActivityTransitions.closeUpgrade is called instead.
                if (Build.VERSION.SDK_INT < 34) {
                    activity.overridePendingTransition(2130772016, 2130772019);
                } else {
                    ActivityTransitions.closeUpgrade(activity);
                }
                break;

            case 1:
                activity.upgradeDialog.dismiss();
                break;

            case 2:
                activity.onBackPressed();
                break;

            case 3:
                Purchases.getSharedInstance().getOfferings(
                        new PackagePurchaseCallback(activity, 0)
                );
                break;

            case 4:
                Purchases.getSharedInstance().getOfferings(
                        new PackagePurchaseCallback(activity, 1)
                );
                break;

            case 5:
                Purchases.getSharedInstance().getOfferings(
                        new PackagePurchaseCallback(activity, 2)
                );
                break;

            case 6:
                Purchases.getSharedInstance().restorePurchases(
                        new PurchaseResultCallback(activity, 1)
                );
                break;

            default:
                intent = new Intent(activity, VCPrivacy.class);
                activity.startActivity(intent);
                // A transition override is applied only below API 34; on later versions the
                // privacy screen opens with the default transition, and unlike action 0 no helper
                // is called.
                if (Build.VERSION.SDK_INT < 34) {
                    activity.overridePendingTransition(2130772017, 2130772018);
                }
        }
    }
}
