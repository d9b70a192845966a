/*
 * Tests reach VCUpgrade through position 10 of the main grid. They switch the test entitlement
 * "all_access_android" on the Purchases shared instance, and after each test it is switched off
 * again. started removes the next started intent from the queue and returns its class name, or
 * null when nothing opened. gate runs a gated screen through three states: unpaid, offline when
 * asked, then paid. It builds a new screen with screen's Supplier for each tap and asserts what
 * opened, the toast, the stored "DALVIVEL" flag and the caller's unlocked check.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import app.ui.PurchaseResultCallback;

/** The upgrade screen (prices, buy, restore, privacy, leave) and the purchase gates of the gated screens. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @After
    public void unpaid() {
        // The shared instance outlives a single test, so resetting it here keeps one test's paid
        // state out of the next.
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
    }

    private static void paid() {
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** From the start screen's Upgrade section to the upgrade screen. */
    private static VCUpgrade upgrade() {
        VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
        // Runs work posted during setup before the grid is tapped.
        ShadowLooper.idleMainLooper();
        main.grid.performItemClick(null, 10, 10);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VCUpgrade.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VCUpgrade.class, next).setup().get();
    }

    @Test
    public void showsThreePrices() {
        VCUpgrade up = upgrade();
        assertEquals("$4.99", up.monthlyPriceText.getText().toString());
        assertEquals("$29.99", up.annualPriceText.getText().toString());
        assertEquals("$79.99", up.lifetimePriceText.getText().toString());
    }

    @Test
    public void eachBuyIsRefusedUnpaid() {
        VCUpgrade up = upgrade();
        for (int id : new int[]{R.id.upgrade_buy_monthly, R.id.upgrade_buy_annual, R.id.upgrade_buy_lifetime}) {
            up.findViewById(id).performClick();
            // Each of the three buy buttons, while unpaid, shows no toast, stores no "DALVIVEL"
            // flag and starts no screen.
            assertNull(ShadowToast.getLatestToast());
            assertFalse(up.preferences.getBoolean("DALVIVEL", false));
            assertNull(started(up));
        }
    }

    @Test
    public void buyWithActiveEntitlementStoresFlag() {
        VCUpgrade up = upgrade();
        // The entitlement is switched on after the screen is built, so it is read at the buy tap
        // and not at creation.
        paid();
        up.findViewById(R.id.upgrade_buy_annual).performClick();
        assertEquals("Purchase completed", ShadowToast.getTextOfLatestToast());
        assertTrue(up.preferences.getBoolean("DALVIVEL", false));
    }

    @Test
    public void restoreFindsNoneThenOneMarkedActive() {
        VCUpgrade up = upgrade();
        // Restore reads the same entitlement: while it is off, the toast reports no purchases and
        // no flag is stored.
        up.findViewById(R.id.upgrade_restore).performClick();
        assertEquals("No purchases made", ShadowToast.getTextOfLatestToast());
        assertFalse(up.preferences.getBoolean("DALVIVEL", false));
        paid();
        up.findViewById(R.id.upgrade_restore).performClick();
        assertEquals("Purchase completed", ShadowToast.getTextOfLatestToast());
        assertTrue(up.preferences.getBoolean("DALVIVEL", false));
    }

    @Test
    public void billingErrorsShowUnavailablePricesOrToast() {
        VCUpgrade up = upgrade();
        // The callback is built directly with a mode and a null error. Mode 0 writes "Prices
        // unavailable" into the lifetime price; mode 1 shows the "No purchases made" toast.
        new PurchaseResultCallback(up, 0).onError(null);
        assertEquals("Prices unavailable", up.lifetimePriceText.getText().toString());
        new PurchaseResultCallback(up, 1).onError(null);
        assertEquals("No purchases made", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPageOpensAndGoesBack() {
        VCUpgrade up = upgrade();
        up.findViewById(R.id.upgrade_privacy).performClick();
        Intent next = shadowOf(up).getNextStartedActivity();
        assertEquals(VCPrivacy.class.getName(), next.getComponent().getClassName());
        VCPrivacy privacy = Robolectric.buildActivity(VCPrivacy.class, next).setup().get();
        assertTrue(text(privacy, R.id.privacy_text).contains("personal data"));
        privacy.findViewById(R.id.privacy_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void backAsksThenStayOrLeave() {
        VCUpgrade up = upgrade();
        // The back button only shows upgradeDialog. Stay closes it and the screen stays open.
        up.findViewById(R.id.upgrade_back).performClick();
        assertTrue(up.upgradeDialog.isShowing());
        up.upgradeDialog.findViewById(R.id.upgrade_stay).performClick();
        assertFalse(up.upgradeDialog.isShowing());
        assertFalse(up.isFinishing());
        // System back shows the dialog again, which the leave tap needs; leave then finishes the
        // screen.
        up.onBackPressed();
        up.upgradeDialog.findViewById(R.id.upgrade_leave).performClick();
        assertFalse(up.upgradeDialog.isShowing());
        assertTrue(up.isFinishing());
    }

    // A locked item of a gated screen, tapped on a newly opened screen each time: unpaid, the purchase check opens
    // VCUpgrade; offline (where the screen checks the network), a toast and nothing opens; with the entitlement
    // marked active, "DALVIVEL" is stored and unlocked holds (the menu refreshed).
    private static <T extends Activity> void gate(Supplier<T> open, Consumer<T> tap, boolean offline, Predicate<T> unlocked) {
        T screen = open.get();
        tap.accept(screen);
        // An unpaid tap starts VCUpgrade, and the caller's check must not yet see the screen as
        // unlocked.
        assertEquals(VCUpgrade.class.getName(), started(screen));
        assertFalse(unlocked.test(screen));
        if (offline) {
            ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The current network info is kept so it can be restored before the paid step, which
            // expects to be online.
            NetworkInfo online = cm.getActiveNetworkInfo();
            // A null active network is what the screen's connectivity check sees as offline.
            shadowOf(cm).setActiveNetworkInfo(null);
            // A new screen is built for this tap, so the state of the first tap does not carry
            // over.
            tap.accept(screen = open.get());
            assertNull(started(screen));
            assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        paid();
        tap.accept(screen = open.get());
        // The flag is read from the new screen's "prefs_string" preferences.
        assertTrue(screen.getSharedPreferences("prefs_string", 0).getBoolean("DALVIVEL", false));
        assertTrue(unlocked.test(screen));
    }

    private static <T extends Activity> Supplier<T> screen(Class<T> type, Intent intent) {
        // Each get() builds a new activity with the same intent; the gate tests pass null.
        return () -> Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void gateOfMenuGrammar() {
        gate(screen(VCMenuGrammar.class, null), m -> m.list.performItemClick(null, 8, 8), true,
                m -> {
                    // Item 8's icon value is compared as a boxed Integer, because the adapter item
                    // is a map holding objects. Unlocked needs both the unlocked field set and the
                    // locked badge gone.
                    if (!m.unlocked || Integer.valueOf(R.drawable.badge_locked).equals(((Map<?, ?>) m.list.getAdapter().getItem(8)).get("icon")))
                        return false;
                    // Tapping item 8 again must now start VCMenuGrammarExp rather than the upgrade
                    // screen.
                    m.list.performItemClick(null, 8, 8); // the group now opens
                    return VCMenuGrammarExp.class.getName().equals(started(m));
                });
    }

    @Test
    public void gateOfMenuGame() {
        // The offline step is not run for this screen. Unlocking shows as courseAdapter.hidden
        // together with unlocked.
        gate(screen(VCMenuGame.class, null), m -> ((GridView) m.findViewById(R.id.course_grid)).performItemClick(null, 21, 21), false,
                m -> m.unlocked && m.courseAdapter.hidden);
    }

    @Test
    public void gateOfMenuAlphabetZH() {
        gate(screen(VCMenuAlphabetZH.class, null), m -> m.listView.performItemClick(null, 20, 20), true, m -> m.unlocked);
    }
}
