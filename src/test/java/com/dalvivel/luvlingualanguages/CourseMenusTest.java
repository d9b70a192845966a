/*
 * Robolectric tests that walk the course flow from the start screen to the game menu, into a
 * game's level grid, through a lesson to its answers screen and back, plus the lesson preview.
 * Screens are built from the intents earlier screens started, so each step checks the extras that
 * really pass between screens. Tiles are found by walking the grid row by row, and a test can set
 * gameType on one grid to reach the same position in every game. The store installer, the network
 * state and the purchase entitlement are switched on the shadows to reach the free, locked,
 * offline and unlocked branches, and tearDown switches the entitlement off after each test.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

/** Course menus, the level grid, the V1 lesson with its answers, the lesson preview. */
@RunWith(RobolectricTestRunner.class)
public class CourseMenusTest {

    /**
     * The test application; every screen here reads and writes the same preferences file.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Read back to check saved scroll positions, unlock flags and counters, or written to set a
     * state up.
     */
    final SharedPreferences prefs = ctx.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        // Clears a purchase a test switched on, so later tests start unpaid.
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) throws Exception {
        // Builds whatever screen the intent targets, by class name, so a test can follow an intent
        // without naming the screen; the unchecked cast fails at the assignment if the caller
        // expects another type.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    Intent next(Activity activity) {
        // Removes and returns the next started intent; null if the screen started nothing since
        // the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String target(Intent intent) {
        // The short class name has a leading dot for classes in the app's package, so .VCCourseV1
        // becomes VCCourseV1.
        return intent.getComponent().getShortClassName().replace(".", "");
    }

    VCMenuGameV3 grid(String type) throws Exception {
        // The level grid of one game, chosen by key_game.
        return start(new Intent(ctx, VCMenuGameV3.class).putExtra("key_game", type));
    }

    // The tile view of a grid position (rows of the RecyclerView stand-in, in order).
    static View tile(VCMenuGameV3 menu, int position) {
        // The first child holds one ViewGroup per row; rows hold different numbers of tiles
        // (full-width unit tests, headers), so the position is counted down row by row.
        ViewGroup column = (ViewGroup) menu.grid.getChildAt(0);
        for (int r = 0; position >= 0; r++) {
            ViewGroup row = (ViewGroup) column.getChildAt(r);
            // With rows of 4, 1 and 4 tiles, position 5 passes the first row (5 - 4 = 1), is not
            // below the second row's 1 (1 - 1 = 0), and returns tile 0 of the third row.
            if (position < row.getChildCount()) return row.getChildAt(position);
            position -= row.getChildCount();
        }
        // Only a negative position gets here; past the last row, getChildAt gives null and the
        // next cast row throws.
        return null;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void dialogButton(int id) {
        // Clicks a button of whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    void storeInstall() {
        // Makes the package manager report the Play Store as installer, the case in which a locked
        // tile goes to the upgrade screen.
        ctx.getPackageManager().setInstallerPackageName(ctx.getPackageName(), "com.android.vending");
    }

    static void idle() {
        // Ten seconds of main-looper time covers the lessons' delayed fades and feedback steps.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    // The words a V1 lesson asks in its rounds.
    static Set<String> asked(VCCourseV1 course) {
        Set<String> words = new HashSet<>();
        // Only QuizQuestion rounds count, so puzzle rounds are skipped; a set, so a repeated word
        // counts once.
        for (Object round : course.questions) if (round instanceof app.ui.QuizQuestion) words.add(((app.ui.QuizQuestion) round).entry.answer);
        return words;
    }

    static int played(VCCourseV1 course, HashMap<String, String> row) {
        // Playbacks of the raw sound named by the row's s column; 0 until it is played.
        return shadowOf(course.soundPool).getResourcePlaybacks(course.getResources().getIdentifier(row.get("s"), "raw", course.getPackageName())).size();
    }

    @Test
    public void pickACourseThenAFreeLevelAndComeBack() throws Exception {
        VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
        // Start-screen position 0 opens the game menu, and its first game opens the CourseV1 grid.
        main.grid.performItemClick(null, 0, 0);
        VCMenuGame menu = start(next(main));
        ((GridView) menu.findViewById(R.id.game_grid)).performItemClick(null, 0, 0);
        VCMenuGameV3 levels = start(next(menu));
        assertEquals("CourseV1", levels.gameType);
        assertEquals("Unit 1", text(tile(levels, 0).findViewById(R.id.textView)));
        tile(levels, 1).performClick();
        Intent lesson = next(levels);
        // Tile 1 is the first level and starts the lesson with state 1 at position 1.
        assertEquals("VCCourseV1 1 1", target(lesson) + " " + lesson.getIntExtra("key_state", 0) + " " + lesson.getIntExtra("pos_extra", -1));
        VCCourseV1 first = start(lesson);
        assertEquals(9 + 2, first.questions.size()); // practice: 9 rounds, 2 puzzles
        tile(levels, 2).performClick(); // the next level practises other words
        assertNotEquals(asked(first), asked(start(next(levels))));
        tile(levels, 8).performClick(); // past a unit test and a header: titled as its tile
        assertEquals(text(tile(levels, 8).findViewById(R.id.textView)), text(((VCCourseV1) start(next(levels))).introText1));
        // back in the grid at the same scroll position
        levels.grid.scrollToPosition(30);
        // Opening tile 31 saves the first visible position under the game and language, and a
        // newly opened grid scrolls back to it.
        tile(levels, 31).performClick();
        assertEquals(30, prefs.getInt("MENU_POS_CourseV1_en", -1));
        assertEquals(30, grid("CourseV1").layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void eachGameOpensItsScreenWithItsStartExtras() throws Exception {
        VCMenuGame menu = Robolectric.buildActivity(VCMenuGame.class).setup().get();
        GridView games = menu.findViewById(R.id.game_grid);
        String direct = "SpeedQuiz:VCSpeedQuiz WordGuess:VCWordGuess MemoryGame:VCMemoryGame BatWords:VCBatWordsIntro";
        // Each game opens either its own screen, listed in direct as type:screen, or the level
        // grid with key_game set to its type.
        for (int i = 0; i < menu.gameTypes.length; i++) {
            games.performItemClick(null, i, i);
            Intent intent = next(menu);
            String type = menu.gameTypes[i];
            // For WordGuess, splitting on WordGuess: leaves VCWordGuess followed by the rest, and
            // the first space-separated part is VCWordGuess.
            assertEquals(direct.contains(type) ? direct.split(type + ":")[1].split(" ")[0] : "VCMenuGameV3", target(intent));
            if (!direct.contains(type)) assertEquals(type, intent.getStringExtra("key_game"));
        }
        GridView easy = menu.findViewById(R.id.course_grid);
        // Position 3 of the course grid opens VCMiriRia.
        easy.performItemClick(null, 3, 3);
        assertEquals("VCMiriRia", target(next(menu)));

        String[] levelTargets = {"CourseV1", "WriteQuiz", "MultiQuiz", "WordPuzzle", "CourseV3", "ChooseImage", "SkyWords", "TargetGame"};
        VCMenuGameV3 levels = grid("CourseV1");
        // Tile 9 in each game: the first three get state 1 and position 9, WordPuzzle (index 3) is
        // not checked, and the rest get course, lesson, set name and section as strings.
        for (int i = 0; i < levelTargets.length; i++) {
            levels.gameType = levelTargets[i]; // the same position in each game's grid
            tile(levels, 9).performClick();
            Intent intent = next(levels);
            assertEquals("VC" + levelTargets[i], target(intent));
            if (i < 3) {
                assertEquals("1 9", intent.getIntExtra("key_state", 0) + " " + intent.getIntExtra("pos_extra", -1));
            } else if (i > 3) {
                assertEquals(levelTargets[i] + " 9 1 en", intent.getStringExtra("key_course") + " " + intent.getStringExtra("key_lesson")
                        + " " + intent.getStringExtra("key_set_name") + " " + intent.getStringExtra("key_section"));
            }
        }
        levels.gameType = "CourseV1";
        tile(levels, 11).performClick(); // a full-width tile: the unit test
        // State 2 marks a unit-test level.
        assertEquals(2, next(levels).getIntExtra("key_state", 0));
        tile(levels, 12).performClick(); // a header opens nothing
        assertNull(next(levels));
    }

    @Test
    public void lockedLevelsNonStoreInstallsOfflineToastPurchaseAndComingSoon() throws Exception {
        // Tile 25 lies past the free levels.
        VCMenuGameV3 levels = grid("CourseV1");
        tile(levels, 25).performClick(); // not a store install: a free level instead of the lock
        Intent free = next(levels);
        // A non-store install may start nothing or a free lesson, so both pass.
        assertTrue(free == null || target(free).equals("VCCourseV1"));
        storeInstall();
        // As a store install, the locked tile opens the upgrade screen.
        tile(levels, 25).performClick();
        assertEquals("VCUpgrade", target(next(levels)));
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the tap starts nothing and a toast asks for a connection; the
        // saved network is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        tile(levels, 25).performClick();
        assertNull(next(levels));
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        tile(levels, 25).performClick(); // gate 8 with the purchase: unlocked and stored
        assertTrue(levels.unlocked && levels.adapter.hideFirst && prefs.getBoolean("DALVIVEL", false));
        // Tile 437 is the last released English level; 438 is the first coming-soon tile.
        tile(levels, 437).performClick();
        assertEquals(437, next(levels).getIntExtra("pos_extra", -1));
        tile(levels, 438).performClick(); // past the last released level
        assertNull(next(levels));
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        // The grid holds every released level plus SOON_TILES placeholder tiles.
        assertEquals(438 + VCMenuGameV3.SOON_TILES, levels.items.size());
        SettingsTest.learn("ru"); // a short course
        levels = grid("CourseV1");
        assertEquals(264 + VCMenuGameV3.SOON_TILES, levels.items.size());
        tile(levels, 264).performClick();
        assertNull(next(levels));
        // Three toasts so far: the offline one and two coming-soon ones.
        assertEquals(3, ShadowToast.shownToastCount());
        tile(levels, 263).performClick(); // the last released level of a short course
        assertEquals("яблоко", ((VCCourseV1) start(next(levels))).words.get(1).get("b")); // its rows start at row 9
    }

    @Test
    public void expandedCardsTakeTheirOwnTextSizeWhenReused() {
        // Two cards, one romanised and one not, with the same word and reading.
        ArrayList<HashMap<String, String>> cards = new ArrayList<>();
        for (String romanized : new String[] {"true", "false"}) {
            HashMap<String, String> card = new HashMap<>();
            card.put("ro", romanized); card.put("lan", "word"); card.put("r", "reading"); card.put("bkd", "0");
            cards.add(card);
        }
        app.ui.MapCardAdapter adapter = new app.ui.MapCardAdapter(ctx, cards, true, false, 96, true);
        TextView fresh = adapter.getView(1, null, null).findViewById(R.id.card_text);
        // Binding card 1 into a view recycled from card 0 must give the same text size as a fresh
        // view, so the size has to be set on every bind.
        TextView reused = adapter.getView(1, adapter.getView(0, null, null), null).findViewById(R.id.card_text);
        assertEquals(fresh.getTextSize(), reused.getTextSize(), 0.01f);
        // The expanded card joins word and reading with a newline.
        assertEquals("word\nreading", reused.getText().toString());
    }

    @Test
    public void takeAV1UnitTestToItsAnswersRetryAndGoBack() throws Exception {
        VCMenuGameV3 levels = grid("CourseV1");
        // Tile 5 is the first unit test.
        tile(levels, 5).performClick(); // the first unit test
        VCCourseV1 course = start(next(levels));
        // The info panel shows its text; closing it hides the panel (GONE) and keeps the info
        // button visible.
        course.infoButton.performClick();
        assertEquals("Sound\nOn/Off", text(course.infoPanel.findViewById(R.id.info_text)));
        course.infoPanel.findViewById(R.id.close).performClick();
        assertEquals(View.VISIBLE + " " + View.GONE, course.infoButton.getVisibility() + " " + course.infoPanel.getVisibility());
        // Back asks first; cancel keeps the lesson open.
        course.onBackPressed();
        dialogButton(R.id.dlg_cancel);
        assertFalse(course.isFinishing());
        // After the idle, the intro button has hidden the intro.
        course.introButton.performClick();
        idle();
        assertEquals(View.GONE, course.introLayout.getVisibility());
        // One review click per word plays each row's sound; OK on the dialog that follows starts
        // the questions.
        for (int i = 0; i < course.words.size(); i++) course.reviewLayout.performClick();
        assertTrue(played(course, course.words.get(0)) > 0 && played(course, course.words.get(1)) > 0); // each word its own sound
        dialogButton(R.id.dlg_ok);
        idle();
        // The asked row is found by matching column i to the current entry's id.
        HashMap<String, String> asked = course.words.stream().filter(row -> row.get("i").equals(course.currentEntry().id)).findFirst().get();
        int before = played(course, asked);
        course.soundButton.performClick(); // the sound button plays the asked word's sound
        assertEquals(before + 1, played(course, asked));
        assertEquals(View.GONE, course.hintLayout.getVisibility());
        for (View control : new View[]{course.quitButton, course.soundButton, course.footerButton}) // faded in, image drawn
            assertEquals("1.0 255", control.getAlpha() + " " + ((ImageView) control).getImageAlpha());
        // A unit test asks 22 rounds, twice a practice level's 11.
        assertEquals(22, course.questions.size());
        for (int q = 0; q < 22; q++) {
            // Clicking every choice and then the footer answers each round, right or wrong; the
            // last feedback sound follows answerCorrect.
            for (int c = 0; c < course.choices.getChildCount(); c++) course.choices.getChildAt(c).performClick();
            course.footerButton.performClick();
            idle();
        }
        assertTrue(shadowOf(course.soundPool).wasResourcePlayed(course.answerCorrect ? R.raw.sound_correct : R.raw.sound_wrong));
        // OK finishes the lesson into the answers screen with source course and one given answer
        // per round.
        dialogButton(R.id.dlg_ok);
        idle();
        Intent result = next(course);
        assertTrue(course.isFinishing());
        assertEquals("course 22", result.getStringExtra("key_source") + " " + result.getStringArrayListExtra("key_given").size());

        VCAnswers answers = start(result);
        // Mode 4 for this result; its score shows as the best both in the level tile and in the
        // game-menu entry.
        assertEquals(4, answers.mode);
        String best = answers.scorePercent + "%"; // in the level's tile and in the game's menu entry
        assertEquals(best, text(tile(grid("CourseV1"), 5).findViewById(R.id.textView2)));
        GridView games = Robolectric.buildActivity(VCMenuGame.class).setup().get().findViewById(R.id.game_grid);
        assertEquals(best, text(games.getAdapter().getView(0, null, games).findViewById(R.id.tvChild)));
        ListView list = answers.findViewById(R.id.ans_list);
        for (int row : new int[]{0, 9, 20}) assertNotNull(list.getAdapter().getView(row, null, list)); // grid bands
        answers.findViewById(R.id.ans_retry).performClick(); // a unit test: look through first
        assertNull(next(answers));
        // After OK on the look-through dialog, retry restarts the unit test: state 2 at position
        // 5.
        dialogButton(R.id.dlg_ok);
        answers.findViewById(R.id.ans_retry).performClick();
        Intent retry = next(answers);
        assertEquals("VCCourseV1 2 5", target(retry) + " " + retry.getIntExtra("key_state", 0) + " " + retry.getIntExtra("pos_extra", -1));
        assertTrue(answers.isFinishing());

        // A second answers screen from the same result intent.
        VCAnswers again = start(result);
        again.findViewById(R.id.ans_back).performClick(); // asks first
        assertFalse(again.isFinishing());
        again.findViewById(R.id.ans_back).performClick();
        assertTrue(again.isFinishing());

        // The retried lesson's quit button, once confirmed, finishes it.
        VCCourseV1 quitting = start(retry);
        quitting.quitButton.performClick();
        dialogButton(R.id.dlg_ok);
        assertTrue(quitting.isFinishing());
    }

    @Test
    public void answersRetryBySourceRowsByContentScoreSoundAndRate() throws Exception {
        String[][] cases = { // source, quiz type, question, correct, given, mode, retry target
                {"course", null, "a round fruit", "apple", "cat", "0", "VCCourseV1"},
                {null, "WriteQuiz", "apple", "cat", "dog", "0", "VCWriteQuiz"},
                {null, null, "the fruit", "apple", "cat", "1", "VCMultiQuiz"},
                {null, null, "apple", "Apfel", "Hund", "2", "VCMultiQuiz"},
                {null, null, "the fruit", "Orange", "Cat", "3", "VCMultiQuiz"},
                {null, null, "the fruit", "Apfel", "Apfel", "0", "VCMultiQuiz"}};
        VCAnswers answers = null;
        // Each case has two rows, given right then given c[4], so the score is 50%, or 100% in the
        // last case where both match.
        for (String[] c : cases) {
            answers = start(new Intent(ctx, VCAnswers.class).putExtra("key_source", c[0]).putExtra("key_set_name", c[1])
                    .putStringArrayListExtra("key_questions", new ArrayList<>(Arrays.asList(c[2], c[2])))
                    .putStringArrayListExtra("key_correct", new ArrayList<>(Arrays.asList(c[3], c[3])))
                    .putStringArrayListExtra("key_given", new ArrayList<>(Arrays.asList(c[3], c[4]))));
            assertEquals(c[5], String.valueOf(answers.mode));
            ListView list = answers.findViewById(R.id.ans_list);
            assertNotNull(list.getAdapter().getView(1, null, list));
            idle();
            // 50% is not below 50, so every case here expects the high-score sound.
            int sound = answers.scorePercent < 50 ? R.raw.sound_low_score : R.raw.sound_high_score;
            assertTrue(shadowOf(answers.soundPool).wasResourcePlayed(sound));
            answers.findViewById(R.id.ans_retry).performClick();
            assertEquals(c[6], target(next(answers)));
        }
        // Rate, once confirmed, opens the store page by market URI and closes its dialog.
        answers.findViewById(R.id.ans_rate).performClick();
        dialogButton(R.id.dlg_ok);
        assertEquals("market://details?id=" + ctx.getPackageName(), next(answers).getData().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stepThroughTheLessonPreviewWithItsToggles() throws Exception {
        VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
        // Start-screen position 8 opens the lesson preview.
        main.grid.performItemClick(null, 8, 8);
        VCDemo demo = start(next(main));
        // Every item's sound is reported loaded; then the last item button is enabled.
        for (HashMap<String, String> item : demo.items)
            shadowOf(demo.soundPool).notifyResourceLoaded(demo.getResources().getIdentifier(item.get("s"), "raw", demo.getPackageName()), true);
        assertTrue(demo.itemButtons[demo.itemCount - 1].isEnabled() && !demo.isFinishing());
        demo.nextButton.performClick();
        assertEquals("cat", text(demo.wordView));
        demo.playButton.performClick();
        assertEquals(View.VISIBLE, demo.tipView.getVisibility()); // first lesson, item 1: the tip
        // The tip counter ROM_CT reads 1 after the tip has shown.
        assertEquals(1, prefs.getInt("ROM_CT", 0));
        demo.tipView.findViewById(R.id.iv_close).performClick();
        demo.previousButton.performClick();
        // Previous returns to item 1 and the closed tip stays hidden.
        assertEquals("1 / " + demo.itemCount + " " + View.GONE, text(demo.counterView) + " " + demo.tipView.getVisibility());
        // apple's sound has not played yet, so the next press plays it from item 1.
        assertFalse(shadowOf(demo.soundPool).wasResourcePlayed(R.raw.word_en_apple));
        demo.playButton.performClick(); // each item plays the sound its row names
        assertTrue(shadowOf(demo.soundPool).wasResourcePlayed(R.raw.word_en_apple) && shadowOf(demo.soundPool).wasResourcePlayed(R.raw.word_en_cat));
        demo.detailButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("a round fruit", text(demo.translationView));
        demo.translationToggle.performClick();
        demo.transcriptionToggle.performClick();
        // After both toggles the translation is empty and the transcription shows;
        // pref_translation is stored false.
        assertEquals("|ˈæp.əl", text(demo.translationView) + "|" + text(demo.transcriptionView));
        assertFalse(prefs.getBoolean("pref_translation", true));
        demo.demoToggle.performClick(); // list mode
        assertTrue(prefs.getBoolean("DEMO_OFF", false) && demo.listContainer.getVisibility() == View.VISIBLE);
        // The list puts the transcription in brackets under the word.
        assertEquals("apple\n[ˈæp.əl]", text(demo.itemWords[0]));
        // Tapping an item image opens a dialog.
        demo.itemImages[1].performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        demo.demoToggle.performClick(); // back to one item at a time; step to the end
        for (int i = 0; i < demo.itemCount; i++) {
            // Each step waits 300 ms; next past the last item finishes the preview.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            demo.nextButton.performClick();
        }
        assertTrue(demo.isFinishing());
    }
}
