package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.QuizAnswerAdapter;

@RunWith(RobolectricTestRunner.class)
public class CourseMenusTest {

    final Context ctx = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = ctx.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent.getComponent().getShortClassName().replace(".", "");
    }

    VCMenuGameV3 grid(String type) throws Exception {
        return start(new Intent(ctx, VCMenuGameV3.class).putExtra("key_game", type));
    }

    // The tile view of a grid position (rows of the RecyclerView stand-in, in order).
    static View tile(VCMenuGameV3 menu, int position) {
        ViewGroup column = (ViewGroup) menu.grid.getChildAt(0);
        for (int r = 0; r < column.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) column.getChildAt(r);
            if (position < row.getChildCount()) return row.getChildAt(position);
            position -= row.getChildCount();
        }
        return null;
    }

    void storeInstall() {
        ctx.getPackageManager().setInstallerPackageName(ctx.getPackageName(), "com.android.vending");
    }

    static void idle() {
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void pickACourseThenAFreeLevel() throws Exception {
        VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
        main.grid.performItemClick(null, 0, 0);
        VCMenuGame menu = start(next(main));
        ((GridView) menu.findViewById(R.id.game_grid)).performItemClick(null, 0, 0);
        VCMenuGameV3 levels = start(next(menu));
        assertEquals("CourseV1", levels.gameType);
        assertEquals("Unit 1", ((TextView) tile(levels, 0).findViewById(R.id.textView)).getText().toString());
        tile(levels, 1).performClick();
        Intent lesson = next(levels);
        assertEquals("VCCourseV1", target(lesson));
        assertEquals(1, lesson.getIntExtra("key_state", 0));
        assertEquals(1, lesson.getIntExtra("pos_extra", -1));
    }

    @Test
    public void eachGameOpensItsScreenWithItsStartExtras() throws Exception {
        VCMenuGame menu = Robolectric.buildActivity(VCMenuGame.class).setup().get();
        GridView games = menu.findViewById(R.id.game_grid);
        String[] direct = {"SpeedQuiz", "VCSpeedQuiz", "WordGuess", "VCWordGuess", "MemoryGame", "VCMemoryGame", "BatWords", "VCBatWordsIntro"};
        for (int i = 0; i < menu.gameTypes.length; i++) {
            games.performItemClick(null, i, i);
            Intent intent = next(menu);
            int d = Arrays.asList(direct).indexOf(menu.gameTypes[i]);
            assertEquals(d < 0 ? "VCMenuGameV3" : direct[d + 1], target(intent));
            if (d < 0) assertEquals(menu.gameTypes[i], intent.getStringExtra("key_game"));
        }
        ((GridView) menu.findViewById(R.id.course_grid)).performItemClick(null, 3, 3);
        assertEquals("VCMiriRia", target(next(menu)));
        // a lesson of the easy course from 20 on: gate 7 -> VCUpgrade (unpaid)
        ((GridView) menu.findViewById(R.id.course_grid)).performItemClick(null, 21, 21);
        assertEquals("VCUpgrade", target(next(menu)));

        String[][] levelTargets = {{"CourseV1", "VCCourseV1"}, {"WriteQuiz", "VCWriteQuiz"}, {"MultiQuiz", "VCMultiQuiz"},
                {"WordPuzzle", "VCWordPuzzle"}, {"CourseV3", "VCCourseV3"}, {"ChooseImage", "VCChooseImage"},
                {"SkyWords", "VCSkyWords"}, {"TargetGame", "VCTargetGame"}};
        VCMenuGameV3 levels = grid("CourseV1");
        for (int i = 0; i < levelTargets.length; i++) {
            levels.gameType = levelTargets[i][0]; // the same grid position in each game's grid
            tile(levels, 9).performClick();
            Intent intent = next(levels);
            assertEquals(levelTargets[i][1], target(intent));
            if (i < 3) {
                assertEquals(1, intent.getIntExtra("key_state", 0));
                assertEquals(9, intent.getIntExtra("pos_extra", -1));
            } else if (i > 3) {
                assertEquals(levelTargets[i][0], intent.getStringExtra("key_course"));
                assertEquals("9", intent.getStringExtra("key_lesson"));
                assertEquals("1", intent.getStringExtra("key_set_name"));
                assertEquals("en", intent.getStringExtra("key_section"));
            }
        }
        levels.gameType = "CourseV1";
        tile(levels, 11).performClick(); // a full-width tile: the unit test
        assertEquals(2, next(levels).getIntExtra("key_state", 0));
        tile(levels, 12).performClick(); // a header opens nothing
        assertNull(next(levels));
    }

    @Test
    public void lockedLevelRunsThePurchaseCheckOrTheOfflineToast() throws Exception {
        storeInstall();
        VCMenuGameV3 levels = grid("CourseV1");
        tile(levels, 25).performClick();
        assertEquals("VCUpgrade", target(next(levels)));
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tile(levels, 25).performClick();
        assertNull(next(levels));
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseUnlocksAndNonStoreInstallsGetOnlyTheFreeLevels() throws Exception {
        VCMenuGameV3 levels = grid("CourseV1");
        tile(levels, 25).performClick(); // not a store install: a free level instead of the lock
        Intent intent = next(levels);
        assertTrue(intent == null || target(intent).equals("VCCourseV1"));
        storeInstall();
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        tile(levels, 25).performClick(); // gate 8 with the purchase: unlocked, stored
        assertTrue(levels.unlocked);
        assertTrue(prefs.getBoolean("DALVIVEL", false));
        tile(levels, 25).performClick();
        assertEquals(25, next(levels).getIntExtra("pos_extra", -1));
    }

    @Test
    public void comingSoonPastTheLastReleasedLevel() throws Exception {
        storeInstall();
        prefs.edit().putBoolean("DALVIVEL", true).commit();
        VCMenuGameV3 levels = grid("CourseV1");
        assertEquals(438 + VCMenuGameV3.SOON_TILES, levels.items.size());
        tile(levels, 437).performClick();
        assertEquals(437, next(levels).getIntExtra("pos_extra", -1));
        tile(levels, 438).performClick();
        assertNull(next(levels));
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        prefs.edit().putString("pref_lang", "ru").commit(); // a short course
        levels = grid("CourseV1");
        tile(levels, 264).performClick();
        assertNull(next(levels));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theScrollPositionIsKeptPerMenu() throws Exception {
        VCMenuGameV3 levels = grid("CourseV1");
        assertEquals(0, levels.layoutManager.F0());
        levels.grid.scrollToPosition(30);
        tile(levels, 31).performClick();
        assertEquals(30, prefs.getInt("MENU_POS_CourseV1_en", -1));
        assertEquals(30, grid("CourseV1").layoutManager.F0());
    }

    @Test
    public void takeAV1UnitTestToItsAnswersRetryAndGoBack() throws Exception {
        VCMenuGameV3 levels = grid("CourseV1");
        tile(levels, 5).performClick(); // the first unit test
        VCCourseV1 course = start(next(levels));
        course.infoButton.performClick();
        assertEquals("Sound\nOn/Off", ((TextView) course.infoPanel.findViewById(R.id.info_text)).getText().toString());
        course.infoPanel.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, course.infoPanel.getVisibility());
        assertEquals(View.VISIBLE, course.infoButton.getVisibility());
        course.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.i8_dialog_no).performClick();
        assertFalse(course.isFinishing());
        course.introButton.performClick();
        idle();
        assertEquals(View.GONE, course.introLayout.getVisibility());
        for (int i = 0; i < course.words.size(); i++) course.reviewLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.i8_dialog_yes).performClick();
        idle();
        assertEquals(4, course.stage);
        assertEquals(View.GONE, course.hintLayout.getVisibility());
        assertEquals(22, course.questions.size());
        for (int q = 0; q < 22; q++) {
            for (int c = 0; c < course.choices.getChildCount(); c++) course.choices.getChildAt(c).performClick();
            course.footerButton.performClick();
            idle();
        }
        assertTrue(shadowOf(course.soundPool).wasResourcePlayed(course.answerCorrect ? R.raw.sound_correct : R.raw.sound_wrong));
        ShadowDialog.getLatestDialog().findViewById(R.id.i8_dialog_yes).performClick();
        idle();
        Intent result = next(course);
        assertTrue(course.isFinishing());
        assertEquals("course", result.getStringExtra("key_source"));
        assertEquals(22, result.getStringArrayListExtra("key_given").size());

        VCAnswers answers = start(result);
        assertEquals(4, answers.mode);
        ListView list = answers.findViewById(R.id.ans_list);
        for (int row : new int[]{0, 9, 20}) assertNotNull(list.getAdapter().getView(row, null, list)); // grid bands
        answers.findViewById(R.id.ans_retry).performClick(); // a unit test: look through first
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(answers));
        ShadowDialog.getLatestDialog().findViewById(R.id.i8_dialog_yes).performClick();
        answers.findViewById(R.id.ans_retry).performClick();
        Intent retry = next(answers);
        assertEquals("VCCourseV1", target(retry));
        assertEquals(2, retry.getIntExtra("key_state", 0));
        assertEquals(5, retry.getIntExtra("pos_extra", -1));
        assertEquals(2, result.getIntExtra("key_state", 0));
        assertTrue(answers.isFinishing());

        VCAnswers again = start(result);
        again.findViewById(R.id.ans_back).performClick();
        assertFalse(again.isFinishing()); // asks first
        again.findViewById(R.id.ans_back).performClick();
        assertTrue(again.isFinishing());

        VCCourseV1 quitting = start(retry);
        quitting.controlButton1.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.i8_dialog_yes).performClick();
        assertTrue(quitting.isFinishing());
    }

    Intent answersIntent(String source, String type, String q, String c, String given) {
        Intent intent = new Intent(ctx, VCAnswers.class)
                .putStringArrayListExtra("key_questions", new ArrayList<>(Arrays.asList(q, q)))
                .putStringArrayListExtra("key_correct", new ArrayList<>(Arrays.asList(c, c)))
                .putStringArrayListExtra("key_given", new ArrayList<>(Arrays.asList(c, given)));
        if (source != null) intent.putExtra("key_source", source);
        if (type != null) intent.putExtra("key_set_name", type);
        return intent;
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
        for (String[] c : cases) {
            VCAnswers answers = start(answersIntent(c[0], c[1], c[2], c[3], c[4]));
            assertEquals(c[5], String.valueOf(answers.mode));
            ListView list = answers.findViewById(R.id.ans_list);
            assertTrue(list.getAdapter() instanceof QuizAnswerAdapter);
            assertNotNull(list.getAdapter().getView(1, null, list));
            idle();
            int sound = answers.scorePercent < 50 ? R.raw.sound_low_score : R.raw.sound_high_score;
            assertTrue(shadowOf(answers.soundPool).wasResourcePlayed(sound));
            answers.findViewById(R.id.ans_retry).performClick();
            assertEquals(c[6], target(next(answers)));
        }
        VCAnswers answers = start(answersIntent(null, null, "q", "a", "b"));
        answers.findViewById(R.id.ans_rate).performClick();
        Dialog store = ShadowDialog.getLatestDialog();
        store.findViewById(R.id.i8_dialog_yes).performClick();
        assertEquals("market://details?id=" + ctx.getPackageName(), next(answers).getData().toString());
        assertFalse(store.isShowing());
    }

    @Test
    public void stepThroughTheLessonPreviewWithItsToggles() throws Exception {
        VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
        main.grid.performItemClick(null, 8, 8);
        VCDemo demo = start(next(main));
        shadowOf(demo.soundPool).notifyResourceLoaded(R.raw.sound_click, true);
        assertTrue(demo.itemButtons[demo.itemCount - 1].isEnabled());
        assertFalse(demo.isFinishing());
        assertEquals("apple", demo.wordView.getText().toString());
        demo.nextButton.performClick();
        assertEquals("cat", demo.wordView.getText().toString());
        assertEquals(View.VISIBLE, demo.tipView.getVisibility()); // first lesson, item 1: the tip
        assertEquals(1, prefs.getInt("ROM_CT", 0));
        demo.tipView.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, demo.tipView.getVisibility());
        demo.previousButton.performClick();
        assertEquals("1 / " + demo.itemCount, ((TextView) demo.counterView).getText().toString());
        demo.playButton.performClick();
        assertTrue(shadowOf(demo.soundPool).wasResourcePlayed(R.raw.sound_click));
        demo.detailButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("a round fruit", demo.translationView.getText().toString());
        demo.translationToggle.performClick();
        assertEquals("", demo.translationView.getText().toString());
        assertFalse(prefs.getBoolean("pref_translation", true));
        demo.transcriptionToggle.performClick();
        assertEquals("ˈæp.əl", demo.transcriptionView.getText().toString());
        demo.demoToggle.performClick(); // list mode
        assertTrue(prefs.getBoolean("DEMO_OFF", false));
        assertEquals(View.VISIBLE, demo.listContainer.getVisibility());
        assertEquals("apple\n[ˈæp.əl]", ((TextView) demo.itemWords[0]).getText().toString());
        demo.itemButtons[1].performClick();
        demo.itemImages[1].performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        demo.demoToggle.performClick(); // back to one item at a time; step to the end
        for (int i = 0; i < demo.itemCount; i++) {
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            demo.nextButton.performClick();
        }
        assertTrue(demo.isFinishing());
    }
}
