/*
 * Each test reaches its screen as a user would. open builds VCMainActivity, taps a grid position,
 * checks which class was started and builds that screen with the same intent. The positions used
 * are 2 for the phrase menu, 5 for favourites, 6 for search, 7 for achievements, 9 for settings
 * and 10 for upgrade. Small helpers read the root background colour, move a volume bar and read
 * the system music volume back, and pull a row's text. Phrase lessons and the phrase menu come
 * from PhrasesTest. The quiz screens come from V3GamesSpeedQuizTest or are built directly.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Settings, favourites, word search and achievements, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    // VCMainActivity -> the section at this position of its grid -> that section's screen.
    static <T extends Activity> T open(Class<T> screen, int section) {
        // A fresh main activity is built on every call, so no earlier tap or started intent leaks
        // into this one.
        VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
        // No view is passed, and position and id are both the section number, so the grid's
        // listener sees the same value for each.
        main.grid.performItemClick(null, section, section);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Building with a class other than the one the intent names would still succeed, so the
        // class name is compared first.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    // Picks the learned language of that code in the settings, as a user does (only an offered one can be picked).
    static void learn(String code) {
        VCSettings settings = open(VCSettings.class, 9);
        // The code's index in learn_lang_codes is used as the radio button index. This relies on
        // the buttons being in array order. A code missing from the array gives indexOf -1,
        // getChildAt returns null and performClick throws NullPointerException.
        settings.languageGroup.getChildAt(java.util.Arrays.asList(settings.getResources().getStringArray(R.array.learn_lang_codes)).indexOf(code)).performClick();
    }

    static int background(Activity activity) {
        // Only a plain ColorDrawable background can be read here; any other drawable fails with
        // ClassCastException.
        return ((ColorDrawable) activity.findViewById(R.id.screen_root).getBackground()).getColor();
    }

    static int volumeAfter(Activity activity, int progress) {
        ((SeekBar) activity.findViewById(R.id.volume_bar)).setProgress(progress);
        // Reads the volume back from the AudioManager rather than the bar. The assertions
        // therefore check that the bar's listener wrote the progress through unchanged, for
        // example progress 5 gives volume 5.
        return ((AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Test
    public void changeVolume() {
        VCSettings settings = open(VCSettings.class, 9);
        // The bar's maximum matches the stream's maximum, so each step of progress is one volume
        // step.
        assertEquals(settings.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), settings.volumeBar.getMax());
        assertEquals(5, volumeAfter(settings, 5));
    }

    // The volume bars of the favourites and search screens (kinds 2 and 5).
    @Test
    public void otherVolumeBars() {
        assertEquals(2, volumeAfter(open(VCFavorites.class, 5), 2));
        assertEquals(4, volumeAfter(open(VCSearchWord.class, 6), 4));
    }

    @Test
    public void learnedLanguageFollowsInMenu() {
        VCSettings settings = open(VCSettings.class, 9);
        // Choosing the fourth button makes the menu report "th" with 7 rows, which ties that
        // button position to that code.
        settings.languageGroup.getChildAt(3).performClick();
        VCMenuPhrases menu = PhrasesTest.menu();
        assertEquals("th", menu.language);
        assertEquals(7, menu.adapter.getCount());
        // The choice shows checked when settings open again.
        VCSettings again = open(VCSettings.class, 9);
        // A newly built settings screen checks the same button, so the choice is restored from
        // what was stored.
        assertEquals(again.languageGroup.getChildAt(3).getId(), again.languageGroup.getCheckedRadioButtonId());
    }

    // One choice per offered language; the interface is English only.
    @Test
    public void offeredLanguages() {
        VCSettings settings = open(VCSettings.class, 9);
        assertEquals(settings.getResources().getStringArray(R.array.learn_lang_codes).length, settings.languageGroup.getChildCount());
        // The interface group has a single button, and that button is the checked one.
        assertEquals(1, settings.uiLanguageGroup.getChildCount());
        assertEquals(settings.uiLanguageGroup.getChildAt(0).getId(), settings.uiLanguageGroup.getCheckedRadioButtonId());
    }

    @Test
    public void darkModeFollows() {
        VCSettings settings = open(VCSettings.class, 9);
        // The click turns dark mode on; the second click near the end turns it off, and favourites
        // then shows grayLight_.
        settings.darkModeBox.performClick();
        assertEquals(settings.getColor(R.color.grayDeeper_), background(settings));
        assertEquals(settings.getColor(R.color.grayDeeper_), background(open(VCSearchWord.class, 6)));
        // light text on the dark background: the settings' controls and the phrase rows
        int light = settings.getColor(R.color.text_on_dark);
        assertEquals(light, settings.darkModeBox.getCurrentTextColor());
        VCPhrasesView phrases = PhrasesTest.lesson(0);
        // Both a group header and a child row are inflated fresh, with no view to reuse, so their
        // colour comes from the adapter's current binding.
        for (View row : new View[]{phrases.adapter.getGroupView(0, true, null, phrases.list), phrases.adapter.getChildView(0, 0, true, null, phrases.list)})
            assertEquals(light, ((TextView) row.findViewById(R.id.lblListItem)).getCurrentTextColor());
        // and the dark theme's light text on the other dark screens: menu rows, typed word, prices, games, quizzes
        VCMenuPhrases menu = open(VCMenuPhrases.class, 2);
        TextView[] texts = {menu.adapter.getView(0, null, menu.list).findViewById(R.id.item_two_column_title_subtitle_icon_title),
                open(VCSearchWord.class, 6).searchText, open(VCUpgrade.class, 10).findViewById(R.id.upgrade_price_monthly),
                V3GamesSpeedQuizTest.open(VCSpeedQuiz.class, "2").timerText,
                Robolectric.buildActivity(XQuizGrammarAdj.class, new Intent().putExtra("GRAMMAR_TYPE", "adjectives")).setup().get()
                        .findViewById(R.id.gq_wrong)};
        // This is the contrast ratio (text luminance + 0.05) / (background luminance + 0.05) ≥
        // 4.5, multiplied out to avoid dividing. For a background of luminance 0.02, the text
        // needs at least 4.5 × 0.07 − 0.05 = 0.265.
        for (TextView text : texts) // contrast 4.5 or more
            assertTrue(Color.luminance(text.getCurrentTextColor()) + 0.05f >= 4.5f * (Color.luminance(settings.getColor(R.color.grayDeeper_)) + 0.05f));
        settings.darkModeBox.performClick();
        assertEquals(settings.getColor(R.color.grayLight_), background(open(VCFavorites.class, 5)));
    }

    // Each favourite picked, and each match found or tapped, plays the sound its phrase line names.
    @Test
    public void browseFavouritesAndPlayEach() {
        VCPhrasesView phrases = PhrasesTest.lesson(1);
        for (int group = 0; group < 2; group++)
            phrases.adapter.getChildView(group, 0, true, null, phrases.list).findViewById(R.id.favoriteVC).performClick();
        VCFavorites favorites = open(VCFavorites.class, 5);
        assertEquals(2, favorites.adapter.getCount());
        assertEquals("Thank you.", text(favorites.adapter.getView(1, null, favorites.list)));
        // The play button stays disabled until the SoundPool reports a load. Notifying one loaded
        // resource sets ready and enables the button.
        assertFalse(favorites.favoriteButton.isEnabled());
        shadowOf(favorites.soundPool).notifyResourceLoaded(R.raw.phrase_en_youre_welcome, true);
        assertTrue(favorites.ready);
        assertTrue(favorites.favoriteButton.isEnabled());
        // Selecting row 1 expands its text with the description and the pronunciation lines.
        favorites.list.performItemClick(null, 1, 1);
        assertEquals("Thank you.\n\nThanking\nTHANK yoo", text(favorites.adapter.getView(1, null, favorites.list)));
        favorites.favoriteButton.performClick();
        // The play button plays only the selected row's sound; the other favourite stays silent
        // until its row is selected.
        assertTrue(shadowOf(favorites.soundPool).wasResourcePlayed(R.raw.phrase_en_thank_you));
        assertFalse(shadowOf(favorites.soundPool).wasResourcePlayed(R.raw.phrase_en_youre_welcome));
        favorites.list.performItemClick(null, 0, 0);
        favorites.favoriteButton.performClick();
        assertTrue(shadowOf(favorites.soundPool).wasResourcePlayed(R.raw.phrase_en_youre_welcome));
    }

    @Test
    public void searchWordAndHearIt() {
        VCSearchWord search = open(VCSearchWord.class, 6);
        // Search stays disabled until a sound has loaded.
        assertFalse(search.searchButton.isEnabled());
        shadowOf(search.soundPool).notifyResourceLoaded(R.raw.phrase_en_hello, true);
        assertTrue(search.searchButton.isEnabled());
        search.searchText.setText("nothing like it");
        search.searchButton.performClick();
        assertEquals(0, search.adapter.getCount());
        search.searchText.setText("THANK");
        search.searchButton.performClick();
        // Row 1 matches "THANK" only through its description "Answering thanks", so matching
        // covers descriptions and ignores case.
        assertEquals(2, search.adapter.getCount());
        // Each result is a HashMap whose "u" entry holds the phrase, two spaces, the
        // pronunciation, a newline and the description.
        assertEquals("Thank you.  THANK yoo\nThanking", ((HashMap) search.adapter.getItem(0)).get("u"));
        assertEquals("You're welcome.  yor WEL-kum\nAnswering thanks", text(search.adapter.getView(1, null, search.results)));
        // A search plays the first match's sound; the second match plays only when its row is
        // tapped.
        assertTrue(shadowOf(search.soundPool).wasResourcePlayed(R.raw.phrase_en_thank_you));
        assertFalse(shadowOf(search.soundPool).wasResourcePlayed(R.raw.phrase_en_youre_welcome));
        search.results.performItemClick(null, 1, 1);
        assertTrue(shadowOf(search.soundPool).wasResourcePlayed(R.raw.phrase_en_youre_welcome));
    }

    @Test
    public void pageThroughAchievements() {
        VCAchievements achievements = open(VCAchievements.class, 7);
        // Opening card2 shows panel2 and hides card1.
        achievements.card2.performClick();
        assertEquals(View.VISIBLE, achievements.panel2.getVisibility());
        assertEquals(View.INVISIBLE, achievements.card1.getVisibility());
        TextView page = achievements.pageTexts[1];
        assertTrue(page.getText().toString().contains("Keeper"));
        // Back and forward are children 0 and 2 of panel2.
        View back = ((android.view.ViewGroup) achievements.panel2).getChildAt(0), forward = ((android.view.ViewGroup) achievements.panel2).getChildAt(2);
        forward.performClick();
        assertTrue(page.getText().toString().contains("Collector"));
        forward.performClick();
        assertTrue(page.getText().toString().contains("Keeper"));
        back.performClick();
        // The page position is checked through page2Index after paging forward twice and back
        // once.
        assertEquals(1, achievements.page2Index);
        // Back to the overview.
        achievements.buttonRight.performClick();
        assertEquals(View.INVISIBLE, achievements.panel2.getVisibility());
        assertEquals(View.VISIBLE, achievements.card1.getVisibility());
        assertEquals(View.VISIBLE, achievements.extraCard.getVisibility());
        achievements.buttonLeft.performClick();
        assertTrue(achievements.isFinishing());
    }

    // The overview's tiles show each phrase lesson's score; a tap reloads them.
    @Test
    public void achievementTilesReload() {
        VCAchievements achievements = open(VCAchievements.class, 7);
        assertEquals(16, achievements.lessonTiles.getCount());
        assertEquals("0%", ((app.ui.GradeItem) achievements.lessonTiles.getItem(1)).percent);
        // The score is stored as a string. After the reload tap, tile 1 shows "50%" with the gold
        // cup icon.
        achievements.preferences.edit().putString("PHRASES_en_1", "50").commit();
        ((android.widget.GridView) achievements.extraCard).performItemClick(null, 0, 0);
        app.ui.GradeItem tile = (app.ui.GradeItem) achievements.lessonTiles.getItem(1);
        assertEquals("50%", tile.percent);
        assertEquals("a_prize_goldcup", tile.icon);
    }

    static String text(View view) {
        // A TextView is read directly. Otherwise the text view is looked up by the row's own id:
        // container rows use text, and other rows use item_sentence_text.
        return ((TextView) (view instanceof TextView ? view : view.findViewById(view.getId() == R.id.container ? R.id.text : R.id.item_sentence_text))).getText().toString();
    }
}
