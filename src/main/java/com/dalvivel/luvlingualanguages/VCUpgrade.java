package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

/**
 * The paywall: prices, purchase, restore and the privacy policy.
 */
public class VCUpgrade extends Activity {

    public SharedPreferences preferences;
    public Dialog upgradeDialog;
    public TextView monthlyPriceText, annualPriceText, lifetimePriceText;

    public static void finishUpgrade(VCUpgrade upgrade) {
    }

    public static void showPricesUnavailable(VCUpgrade upgrade) {
    }
}
