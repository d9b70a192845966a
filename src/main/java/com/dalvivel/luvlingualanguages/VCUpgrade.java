/*
 * Shows the purchase screen, asks the Purchases SDK for offerings and routes every button through
 * UpgradeClickListener by an action number. onCreate applies the stored dark mode, binds six
 * buttons to actions 2 to 7 in array order, builds a leave dialog bound to actions 0 and 1, then
 * requests offerings with a PurchaseResultCallback and slides the screen in. Back never finishes
 * the screen directly but shows the leave dialog. finishUpgrade and showPricesUnavailable are
 * static entry points that take the screen as their argument.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import app.ui.ActivityTransitions;
import app.ui.PurchaseResultCallback;
import app.ui.UpgradeClickListener;

/**
 * The paywall: prices, purchase, restore and the privacy policy.
 */
public class VCUpgrade extends Activity {

    public SharedPreferences preferences;
    public Dialog upgradeDialog;
    public TextView monthlyPriceText, annualPriceText, lifetimePriceText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        boolean darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        // The theme is set before setContentView, because it must be in place when the views are
        // inflated.
        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_upgrade);
        findViewById(R.id.upgrade_scroll).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));

        monthlyPriceText = findViewById(R.id.upgrade_price_monthly);
        annualPriceText = findViewById(R.id.upgrade_price_annual);
        lifetimePriceText = findViewById(R.id.upgrade_price_lifetime);
        // Actions 2 to 7 of UpgradeClickListener: back, buy monthly, annual, lifetime, restore, privacy.
        int[] buttons = {R.id.upgrade_back, R.id.upgrade_buy_monthly, R.id.upgrade_buy_annual, R.id.upgrade_buy_lifetime,
                R.id.upgrade_restore, R.id.upgrade_privacy};
        // The action is i + 2, so reordering the array changes which action each button runs.
        for (int i = 0; i < buttons.length; i++)
            findViewById(buttons[i]).setOnClickListener(new UpgradeClickListener(this, i + 2));

        // The leave question; actions 0 (leave) and 1 (stay) dismiss it.
        View view = getLayoutInflater().inflate(R.layout.dialog_upgrade_leave, null);
        view.findViewById(R.id.upgrade_leave).setOnClickListener(new UpgradeClickListener(this, 0));
        view.findViewById(R.id.upgrade_stay).setOnClickListener(new UpgradeClickListener(this, 1));
        // The dialog is built once and kept, so each back press shows the same instance.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        upgradeDialog = dialog;

        // Offerings arrive later at the callback with action 0; until then the price texts keep
        // whatever the layout set.
        Purchases.getSharedInstance().getOfferings(new PurchaseResultCallback(this, 0));

        GameKit.slide(this, true, () -> ActivityTransitions.openUpgrade(this), null);
    }

    // Back asks first; leaving goes through action 0.
    @Override
    public void onBackPressed() {
        upgradeDialog.show();
    }

    public static void finishUpgrade(VCUpgrade upgrade) {
        upgrade.finish();
    }

    public static void showPricesUnavailable(VCUpgrade upgrade) {
        // All three prices get the same unavailable text.
        for (TextView price : new TextView[]{upgrade.monthlyPriceText, upgrade.annualPriceText, upgrade.lifetimePriceText})
            price.setText(R.string.upgrade_price_unavailable);
    }
}
