/*
 * Tests the phrases menu and lesson screen reached from the start screen. menu goes through grid
 * position 2 to VCMenuPhrases, and lesson clicks a row and builds VCPhrasesView. The lesson's
 * controller is kept in a static field so a test can pause that screen later. setLang writes the
 * learned language before the screens read it. Tests cover lesson counts by language, group
 * expansion tied to sound loading, favourites kept across screens, the volume bar and locked
 * lessons.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


/** The phrases menu and the phrase list, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {

    @After
    public void unpaid() {
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
    }

    static void setLang(String lang) {
        Context ctx = RuntimeEnvironment.getApplication();
        // The language is committed to the same preferences file the screens read, and it must be
        // set before menu or lesson builds them.
        ctx.getSharedPreferences("prefs_string", 0).edit().putString(ctx.getString(R.string.pref_lang), lang).commit();
    }

    // VCMainActivity -> the "Phrases" section -> VCMenuPhrases.
    static VCMenuPhrases menu() {
        VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
        // Position 2 of the start grid is the Phrases section.
        main.grid.performItemClick(null, 2, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VCMenuPhrases.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VCMenuPhrases.class, next).setup().get();
    }

    static Intent click(VCMenuPhrases menu, int row) {
        ListView list = menu.list;
        // The click passes a real row from the adapter, and the started intent, or null, is
        // returned.
        list.performItemClick(menu.adapter.getView(row, null, list), row, row);
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Holds the controller of the most recent lesson only; each lesson call replaces it.
     */
    static ActivityController<VCPhrasesView> controller;

    static VCPhrasesView lesson(int row) {
        Intent next = click(menu(), row);
        assertEquals(VCPhrasesView.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(VCPhrasesView.class, next).setup();
        return controller.get();
    }

    @Test
    public void pickLesson() {
        VCMenuPhrases menu = menu();
        // English lists 16 lessons, and a row's click sends its index as the "lesson" extra.
        assertEquals(16, menu.adapter.getCount());
        TextView title = menu.adapter.getView(1, null, menu.list).findViewById(R.id.item_two_column_title_subtitle_icon_title);
        assertEquals("Thanks", title.getText().toString());
        assertEquals(1, click(menu, 1).getIntExtra("lesson", -1));
    }

    @Test
    public void expandGroupAndHearIt() {
        VCPhrasesView view = lesson(0);
        assertEquals(3, view.adapter.getGroupCount());
        // Before its sound has loaded, a group opens silently; the first opens, and plays, once its sound has loaded.
        assertFalse(view.list.isGroupExpanded(0));
        // Group 1's icon is clicked before its sound has loaded, so it records "0" in
        // expandedFlags and does not stay open.
        view.adapter.getGroupView(1, false, null, view.list).findViewById(R.id.icon).performClick();
        assertEquals("0", view.expandedFlags.get(1));
        view.list.collapseGroup(1);
        // Once the first group's sound loads, group 0 opens and that sound plays.
        shadowOf(view.soundPool).notifyResourceLoaded(R.raw.phrase_en_hello, true);
        assertTrue(view.list.isGroupExpanded(0));
        assertTrue(shadowOf(view.soundPool).wasResourcePlayed(R.raw.phrase_en_hello));
        shadowOf(view.soundPool).notifyResourceLoaded(R.raw.phrase_en_good_morning, true);
        shadowOf(view.soundPool).notifyResourceLoaded(R.raw.phrase_en_how_are_you, true);
        assertEquals(3, view.loadedGroups);
        // Sounds loading for the other groups neither open those groups nor play them.
        assertFalse(shadowOf(view.soundPool).wasResourcePlayed(R.raw.phrase_en_good_morning));
        // After loading, a click on group 1's icon opens it, sets "1" in openedGroups and
        // expandedFlags, and plays its sound.
        view.adapter.getGroupView(1, false, null, view.list).findViewById(R.id.icon).performClick();
        assertTrue(view.list.isGroupExpanded(1));
        assertEquals("1", view.openedGroups.get(1));
        assertEquals("1", view.expandedFlags.get(1));
        assertTrue(shadowOf(view.soundPool).wasResourcePlayed(R.raw.phrase_en_good_morning));
        // The first group stays open.
        view.list.collapseGroup(0);
        assertTrue(view.list.isGroupExpanded(0));
        // The loading dialog goes once the screen has started.
        assertTrue(view.loadingDialog.isShowing());
        // Advancing one second dismisses the loading dialog and clears loadingShown.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(view.loadingDialog.isShowing());
        assertFalse(view.loadingShown);
        // Leaving stores the share of phrases heard as the lesson's score in the menu.
        view.list.expandGroup(2);
        controller.pause();
        VCMenuPhrases menu = menu();
        TextView score = menu.adapter.getView(0, null, menu.list).findViewById(R.id.item_two_column_title_subtitle_icon_subtitle);
        assertEquals("100%", score.getText().toString());
    }

    @Test
    public void favouriteIsKept() {
        VCPhrasesView view = lesson(0);
        // Tapping the star on group 1 sets its flag to "1". A new screen for the same lesson reads
        // it back, and a second tap clears it.
        view.adapter.getChildView(1, 0, true, null, view.list).findViewById(R.id.favoriteVC).performClick();
        assertEquals("1", view.favoriteFlags.get(1));
        VCPhrasesView again = lesson(0);
        assertEquals("1", again.favoriteFlags.get(1));
        assertEquals("0", again.favoriteFlags.get(0));
        again.adapter.getChildView(1, 0, true, null, again.list).findViewById(R.id.favoriteVC).performClick();
        assertEquals("0", lesson(0).favoriteFlags.get(1));
    }

    @Test
    public void volume() {
        VCPhrasesView view = lesson(0);
        SeekBar bar = view.findViewById(R.id.volume_bar);
        // The bar's range matches the music stream's maximum, and moving it sets that stream's
        // volume.
        assertEquals(view.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        bar.setProgress(3);
        assertEquals(3, view.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void lockedLessonRunsPurchaseCheck() {
        VCMenuPhrases menu = menu();
        // Unpaid, lesson 15 is locked and opens VCUpgrade.
        assertEquals(VCUpgrade.class.getName(), click(menu, 15).getComponent().getClassName());
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        // With the entitlement active, the first click opens nothing but sets unlocked, and the
        // next click starts lesson 15.
        assertNull(click(menu, 15));
        assertTrue(menu.unlocked);
        assertEquals(15, click(menu, 15).getIntExtra("lesson", -1));
    }

    // Free lessons and row layouts by learned language: th has 6 and rows without subtitles, ja 5.
    @Test
    public void freeLessonsByLanguage() {
        setLang("th");
        VCMenuPhrases th = menu();
        // th lists 7 rows: 6 free lessons and a locked seventh, drawn with the left-right row
        // layout.
        assertEquals(7, th.adapter.getCount());
        assertNotNull(th.adapter.getView(6, null, th.list).findViewById(R.id.item_two_column_text_left_right_left));
        assertEquals(VCPhrasesView.class.getName(), click(th, 5).getComponent().getClassName());
        assertEquals(VCUpgrade.class.getName(), click(th, 6).getComponent().getClassName());
        setLang("ja");
        VCMenuPhrases ja = menu();
        // For ja, row 5 is already locked, since only rows 0 to 4 are free.
        assertEquals(VCUpgrade.class.getName(), click(ja, 5).getComponent().getClassName());
    }

    // ja and chs rows add the other script unless it equals the phrase; the reading follows.
    @Test
    public void readingsAndScripts() {
        setLang("ja");
        VCPhrasesView ja = lesson(0);
        // The ja text shows the phrase, then the kana when it differs, then the romanised reading.
        // For "こんにちは" the kana equals the phrase, so only the reading follows it.
        assertEquals("こんにちは\nkonnichiwa", text(ja, 0));
        assertEquals("お元気ですか\nおげんきですか\no-genki desu ka", text(ja, 2));
        setLang("chs");
        // chs adds the other script of the phrase before the pinyin reading.
        assertEquals("你好吗？\n你好嗎？\nnǐ hǎo ma?", text(lesson(0), 2));
        setLang("en");
        assertEquals("Hello!\nheh-LOH", text(lesson(0), 0));
    }

    static String text(VCPhrasesView view, int group) {
        // Returns the label of the first child row of the given group.
        return ((TextView) view.adapter.getChildView(group, 0, true, null, view.list).findViewById(R.id.lblListItem)).getText().toString();
    }
}
