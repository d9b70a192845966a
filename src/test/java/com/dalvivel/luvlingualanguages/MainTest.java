/*
 * Tests VCMainActivity: its grid holds one entry per SECTIONS class, and tapping an entry starts
 * that class. The last section either opens VCUpgrade and finishes the start screen, or, with the
 * entitlement active, opens nothing and stores DALVIVEL. Tests also cover the Chinese reroute of
 * section 3 and the XGrammarPlain rule page. The entitlement set by a test is turned off again
 * after it.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start screen, its sections, and the grammar rule page. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @After
    public void unpaid() {
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
    }

    private static VCMainActivity start() {
        VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
        // Runs work the start screen posted, such as storing the DALVIVEL flag, before tests read
        // preferences.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void startShowsSectionsUnpaid() {
        VCMainActivity main = start();
        assertEquals(VCMainActivity.SECTIONS.length, main.grid.getAdapter().getCount());
        // getChildAt needs the grid's rows to exist, which they do after setup and the looper
        // idle.
        TextView label = main.grid.getChildAt(1).findViewById(R.id.grid_label);
        assertEquals("Grammar", label.getText().toString());
        assertFalse(main.preferences.getBoolean("DALVIVEL", false));
    }

    @Test
    public void activeEntitlementStoresPremiumFlag() {
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        // An active entitlement makes the start screen store DALVIVEL as true.
        assertTrue(start().preferences.getBoolean("DALVIVEL", false));
    }

    @Test
    public void tapOpensEachSection() {
        VCMainActivity main = start();
        for (int i = 0; i < VCMainActivity.SECTIONS.length; i++) {
            main.grid.performItemClick(null, i, i);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(VCMainActivity.SECTIONS[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void upgradeSectionClosesTheStartUnpaidAndOpensNothingPaid() {
        VCMainActivity main = start();
        main.openSection(VCMainActivity.SECTIONS.length - 1);
        assertEquals(VCUpgrade.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        main = start();
        // The preferences are cleared first, so a true DALVIVEL afterwards proves openSection
        // wrote it.
        main.preferences.edit().clear().commit();
        main.openSection(VCMainActivity.SECTIONS.length - 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.preferences.getBoolean("DALVIVEL", false));
    }

    @Test
    public void chineseOpensItsOwnAlphabetMenu() {
        VCMainActivity main = start();
        main.preferences.edit().putString(main.getString(R.string.pref_lang), "chs").commit(); // set in the settings meanwhile
        // The language is read when the section is opened rather than when the screen was created,
        // so for chs section 3 opens VCMenuAlphabetZH.
        main.openSection(3);
        assertEquals(VCMenuAlphabetZH.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grammarPageShowsEntryAndBackCloses() {
        // The extra is keyed by the literal string "EXTRA_POSITION", and the page shows the title
        // at that index of grammar_titles.
        Intent intent = new Intent().putExtra("EXTRA_POSITION", 2);
        ActivityController<XGrammarPlain> controller = Robolectric.buildActivity(XGrammarPlain.class, intent).setup();
        XGrammarPlain page = controller.get();
        String[] titles = page.getResources().getStringArray(R.array.grammar_titles);
        assertEquals(titles[2], page.titleView.getText().toString());
        // The example text begins with "Example:" followed by a line break.
        assertTrue(page.exampleView.getText().toString().startsWith("Example:\n"));
        page.backButton.performClick();
        assertTrue(page.isFinishing());
    }
}
