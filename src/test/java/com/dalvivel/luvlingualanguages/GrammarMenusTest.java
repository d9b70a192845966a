/*
 * Robolectric tests that walk from VCMainActivity's grid into VCMenuGrammar and VCMenuGrammarExp,
 * click groups and children of the expandable list, and check which screen each click starts and
 * with which extras. The helpers chain together: open builds and sets up an activity, and next
 * takes the intent that activity started and checks its class, so each step's intent becomes the
 * next screen's input. State passes between screens through the "prefs_string" preferences: the
 * CHECK_COUNT_G counter, the DALVIVEL flag, the language and the saved menu choice. Tests seed
 * these before building a screen and read them afterwards. Other tests cover the sub-menu grids,
 * the rule page and the prizes shown for the best saved scores.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Grammar menus, the grammar topic menus and the grammar rule page. */
@RunWith(RobolectricTestRunner.class)
public class GrammarMenusTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file the screens are expected to read and write, so a value put here before
     * a screen is built changes what that screen does.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);

    @After
    public void unpaid() {
        // The Purchases instance is shared across tests, so a test that turns the entitlement on
        // would leave the next test unlocked unless it is switched off here.
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Takes the oldest started intent not yet read from the shadow, so repeated calls walk
        // through starts in order. When nothing was started it returns null and the next line
        // fails with a NullPointerException.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume, so its views and listeners
        // exist before the test touches them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // The app's start, its "Grammar" section, then the group picked in VCMenuGrammar.
    private VCMenuGrammarExp grammarMenu(int group) {
        VCMainActivity main = open(VCMainActivity.class, new Intent(app, VCMainActivity.class));
        // Grid position 1 is the "Grammar" section, as MainTest's label check shows; the same
        // number is passed as both position and id.
        main.grid.performItemClick(null, 1, 1);
        VCMenuGrammar menu = open(VCMenuGrammar.class, next(main, VCMenuGrammar.class));
        menu.list.performItemClick(null, group, group);
        // The group picked here is expected to arrive already expanded in VCMenuGrammarExp, which
        // openGrammarMenuAndExpandGroup checks.
        return open(VCMenuGrammarExp.class, next(menu, VCMenuGrammarExp.class));
    }

    private static void clickChild(VCMenuGrammarExp exp, int group, int child) {
        // Expanding comes first because a collapsed group's children have no flat position. For
        // example, with only group 1 expanded, child 2 of group 1 sits at flat position 4: group 0
        // at 0, group 1 at 1, and its children at 2, 3 and 4.
        exp.list.expandGroup(group);
        int flat = exp.list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        exp.list.performItemClick(new View(exp), flat, child);
    }

    private static void clickGroup(VCMenuGrammarExp exp, int group) {
        // Group rows are always part of the flat list, so no expansion is needed before the click.
        int flat = exp.list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        exp.list.performItemClick(new View(exp), flat, group);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row, int id) {
        // Returns the resource id the row's background drawable was built from, so tests can
        // compare it with R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void openGrammarMenuAndExpandGroup() {
        // Opening group 2 from the previous menu leaves it expanded, and clicking group 3 expands
        // that one too. With empty preferences the first child reads "Quiz 1" at 0%.
        VCMenuGrammarExp exp = grammarMenu(2);
        assertTrue(exp.list.isGroupExpanded(2));
        clickGroup(exp, 3);
        assertTrue(exp.list.isGroupExpanded(3));
        // A null convert view makes the adapter inflate a fresh row, so its text shows the
        // adapter's current data.
        View quiz = exp.adapter.getChildView(3, 0, false, null, exp.list);
        assertEquals("Quiz 1", text(quiz, R.id.text_title));
        assertEquals("0%", text(quiz, R.id.text_percent));
    }

    @Test
    public void startGrammarQuizFromChild() {
        VCMenuGrammarExp exp = grammarMenu(1);
        clickChild(exp, 1, 2);
        Intent quiz = next(exp, XQuizGrammarAdj.class);
        // The child index goes out as the quiz position, and each start raises CHECK_COUNT_G from
        // 0 to 1.
        assertEquals(2, quiz.getIntExtra(app.getString(R.string.pos_extra), -1));
        assertEquals("adjectives", quiz.getStringExtra("GRAMMAR_TYPE"));
        assertEquals(1, prefs.getInt("CHECK_COUNT_G", 0));
    }

    @Test
    public void eachEnglishGroupStartsItsQuiz() {
        VCMenuGrammarExp exp = grammarMenu(0);
        // Index g holds the quiz class that English group g is expected to open. Group 0 sends no
        // GRAMMAR_TYPE, which is why types[0] is null.
        Class<?>[] quizzes = {VCGrammarQuiz.class, XQuizGrammarAdj.class, XQuizGrammarVerbs.class, XQuizGrammarVerbs.class,
                XQuizGrammarVerbs.class, XQuizGrammarPVerbs.class};
        String[] types = {null, "adjectives", "simp_pres", "simp_past", "pres_cont", "phrasal_verbs"};
        for (int g = 0; g < quizzes.length; g++) {
            clickChild(exp, g, 1);
            Intent quiz = next(exp, quizzes[g]);
            assertEquals(1, quiz.getIntExtra(app.getString(R.string.pos_extra), -1));
            assertEquals(types[g], quiz.getStringExtra("GRAMMAR_TYPE"));
        }
        // Only six quizzes on a non-store install: the 7th click opens nothing.
        clickChild(exp, 6, 0);
        assertNull(shadowOf(exp).getNextStartedActivity());
        // The counter stops at 6: the refused seventh click does not add to it.
        assertEquals(6, prefs.getInt("CHECK_COUNT_G", 0));
    }

    @Test
    public void storeInstallHasNoLimitAndPhraseQuizSavesItsMenu() {
        // Setting the store's installer package makes the app see a store install, and the count
        // of 6 preset below would block a start otherwise.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        prefs.edit().putInt("CHECK_COUNT_G", 6).commit();
        VCMenuGrammarExp exp = grammarMenu(6);
        clickChild(exp, 6, 0);
        assertEquals("phrase_quiz", next(exp, XQuizPhrase.class).getStringExtra("GRAMMAR_TYPE"));
        // menu_sel stores the simple class name of the quiz just opened, and tag_sel stores the
        // phr_grammar string.
        assertEquals("XQuizPhrase", prefs.getString(app.getString(R.string.menu_sel), null));
        assertEquals(app.getString(R.string.phr_grammar), prefs.getString(app.getString(R.string.tag_sel), null));
        // A store install still counts starts: 6 becomes 7.
        assertEquals(7, prefs.getInt("CHECK_COUNT_G", 0));
    }

    @Test
    public void japaneseAndKoreanCourses() {
        prefs.edit().putString(app.getString(R.string.pref_lang), "ja").commit();
        // Language ja is written before the menus are built, so group 1 opens the Japanese quiz.
        // Group 0 keeps the shared VCGrammarQuiz and passes the child index under positionKey.
        VCMenuGrammarExp ja = grammarMenu(1);
        clickChild(ja, 1, 0);
        assertEquals("ja_grammar", next(ja, XQuizGrammarJA.class).getStringExtra("GRAMMAR_TYPE"));
        clickChild(ja, 0, 3);
        assertEquals(3, next(ja, VCGrammarQuiz.class).getIntExtra(ja.positionKey, -1));

        prefs.edit().putString(app.getString(R.string.pref_lang), "ko").commit();
        VCMenuGrammarExp ko = grammarMenu(0);
        clickChild(ko, 0, 1);
        // For ko, the second child of group 0 starts nothing.
        assertNull(shadowOf(ko).getNextStartedActivity());
    }

    @Test
    public void lockedChildRunsPurchaseCheck() {
        VCMenuGrammarExp exp = grammarMenu(0);
        // Unpaid, child 8 of group 0 is drawn with the locked badge.
        View locked = exp.adapter.getChildView(0, 8, false, null, exp.list);
        assertEquals(R.drawable.badge_locked, background(locked, R.id.img_progress));
        clickChild(exp, 0, 8);
        next(exp, VCUpgrade.class);
        // A locked click sends the user to VCUpgrade and does not count as a quiz start.
        assertEquals(0, exp.checkCount);

        // With no active network, the locked-click check shows a connection toast instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickChild(exp, 0, 9);
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseUnlocksLockedChild() {
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        VCMenuGrammarExp exp = grammarMenu(0);
        // With the entitlement active, the first click on a locked child stores DALVIVEL and sets
        // premium on the screen and hideLocked on its adapter. The second click then starts quiz
        // 8.
        clickChild(exp, 0, 8);
        assertTrue(prefs.getBoolean("DALVIVEL", false));
        assertTrue(exp.premium && exp.adapter.hideLocked);
        clickChild(exp, 0, 8);
        assertEquals(8, next(exp, VCGrammarQuiz.class).getIntExtra(exp.positionKey, -1));
    }

    // The answers screen after quiz `position` of the group that opens quizzes of `type`.
    private void answers(String type, int position, String... given) {
        // Five questions with correct answers a to e, so the score is the share of given answers
        // that match. For example, "a","b","x","x","x" gives 2 of 5, or 40%.
        open(VCAnswersGrammar.class, new Intent(app, VCAnswersGrammar.class).putExtra("GRAMMAR_TYPE", type)
                .putExtra(app.getString(R.string.pos_extra), position)
                .putExtra(app.getString(R.string.key_questions), new java.util.ArrayList<>(java.util.Arrays.asList("q1", "q2", "q3", "q4", "q5")))
                .putExtra(app.getString(R.string.key_correct), new java.util.ArrayList<>(java.util.Arrays.asList("a", "b", "c", "d", "e")))
                .putExtra(app.getString(R.string.key_given), new java.util.ArrayList<>(java.util.Arrays.asList(given))));
    }

    @Test
    public void bestQuizScoresShowPrizes() {
        // Both menus are built before any answers are saved, so only a later pause and resume can
        // make them show the new scores.
        ActivityController<VCMenuGrammar> menus = Robolectric.buildActivity(VCMenuGrammar.class).setup();
        ActivityController<VCMenuGrammarExp> quizzes = Robolectric.buildActivity(VCMenuGrammarExp.class).setup();
        // Quiz 0 scores 5 of 5, and quiz 1 scores 2 of 5 and then 0 of 5. The later, lower result
        // must not replace the best of 40%.
        answers("course_phrases", 0, "a", "b", "c", "d", "e");
        answers("course_phrases", 1, "a", "b", "x", "x", "x");
        answers("course_phrases", 1, "x", "x", "x", "x", "x"); // a lower score keeps the best
        VCMenuGrammar menu = menus.pause().resume().get(); // back from the quizzes
        View row = menu.list.getAdapter().getView(0, null, menu.list);
        // The group row shows 14%, well below either quiz's score, because the two bests are
        // spread over the whole group. The group's percentage earns the grapes prize, while row 10
        // of the group menu, with nothing saved, stays at 0%.
        assertEquals("14%", text(row, R.id.text_percent));
        assertEquals(R.drawable.a_prize_grapes, shadowOf(((ImageView) row.findViewById(R.id.img_progress)).getDrawable()).getCreatedFromResId());
        assertEquals("0%", text(menu.list.getAdapter().getView(10, null, menu.list), R.id.text_percent));

        VCMenuGrammarExp exp = quizzes.pause().resume().get();
        // Per quiz, 100% shows the turquoise gem and 40% shows the silver cup.
        assertEquals(R.drawable.a_prize_gemturq, background(exp.adapter.getChildView(0, 0, false, null, exp.list), R.id.img_progress));
        View second = exp.adapter.getChildView(0, 1, false, null, exp.list);
        assertEquals("40%", text(second, R.id.text_percent));
        assertEquals(R.drawable.a_prize_silvercup, background(second, R.id.img_progress));
    }

    private Activity subMenu(VCMenuGrammarExp exp, int group, Class<? extends Activity> screen, String type) {
        // Groups 7 to 10 open a grid screen instead of expanding. The intent carries the grammar
        // type and the group's title from groupTitles, and that intent then opens the screen.
        clickGroup(exp, group);
        Intent intent = next(exp, screen);
        assertEquals(type, intent.getStringExtra("GRAMMAR_TYPE"));
        assertEquals(exp.groupTitles[group], intent.getStringExtra("GRAMMAR_TITLE"));
        return open(screen, intent);
    }

    private static String label(GridView grid, int position) {
        return text(grid.getAdapter().getView(position, null, grid), R.id.grid_item_label);
    }

    @Test
    public void openEachSubMenuAndTopic() {
        VCMenuGrammarExp exp = grammarMenu(7);
        XMenuGrammarOther comparatives = (XMenuGrammarOther) subMenu(exp, 7, XMenuGrammarOther.class, "comparatives");
        // Unpaid, the comparatives grid shows real labels at low positions and "?????" at position
        // 40.
        assertEquals("big → bigger", label(comparatives.grid, 0));
        assertEquals("?????", label(comparatives.grid, 40));
        comparatives.grid.performItemClick(null, 0, 0);
        // The grid position is not passed on unchanged: comparatives position 0 sends
        // EXTRA_POSITION 5, and verbs position 22 sends 2 further down.
        assertEquals(5, next(comparatives, XGrammarPlain.class).getIntExtra(app.getString(R.string.EXTRA_POSITION), -1));
        comparatives.grid.performItemClick(null, 40, 40);
        // A click on a masked topic goes to VCUpgrade instead of the rule page.
        next(comparatives, VCUpgrade.class);

        XMenuGrammarOther superlatives = (XMenuGrammarOther) subMenu(exp, 8, XMenuGrammarOther.class, "superlatives");
        assertEquals("good → best", label(superlatives.grid, 35));

        XMenuGrammarNouns verbs = (XMenuGrammarNouns) subMenu(exp, 9, XMenuGrammarNouns.class, "verbs");
        assertEquals("go – went – gone", label(verbs.grid, 22));
        assertEquals("?????", label(verbs.grid, 50));
        verbs.grid.performItemClick(null, 22, 22);
        assertEquals(2, next(verbs, XGrammarPlain.class).getIntExtra(app.getString(R.string.EXTRA_POSITION), -1));

        XMenuGrammarNouns nouns = (XMenuGrammarNouns) subMenu(exp, 10, XMenuGrammarNouns.class, "nouns");
        assertEquals("child – children", label(nouns.grid, 0));
        nouns.grid.performItemClick(null, 1, 1);
        next(nouns, XGrammarPlain.class);
    }

    @Test
    public void purchaseUnmasksTopics() {
        // DALVIVEL is set before the screens are built, so positions that show "?????" unpaid,
        // such as verbs 50 and comparatives 40, show their real labels.
        prefs.edit().putBoolean("DALVIVEL", true).commit();
        XMenuGrammarNouns verbs = open(XMenuGrammarNouns.class, new Intent(app, XMenuGrammarNouns.class).putExtra("GRAMMAR_TYPE", "verbs"));
        assertEquals("write – wrote – written", label(verbs.grid, 50));
        XMenuGrammarOther other = open(XMenuGrammarOther.class, new Intent(app, XMenuGrammarOther.class).putExtra("GRAMMAR_TYPE", "comparatives"));
        assertEquals("difficult → more difficult", label(other.grid, 40));
    }

    @Test
    public void openRulePageAndCloseIt() {
        XMenuGrammarOther comparatives = (XMenuGrammarOther) subMenu(grammarMenu(7), 7, XMenuGrammarOther.class, "comparatives");
        comparatives.grid.performItemClick(null, 3, 3);
        // The intent that the comparatives grid sends for position 3 opens a rule page titled
        // "Comparatives", and its back button finishes the page.
        XGrammarPlain page = open(XGrammarPlain.class, next(comparatives, XGrammarPlain.class));
        assertEquals("Comparatives", page.titleView.getText().toString());
        page.backButton.performClick();
        assertTrue(page.isFinishing());
    }
}
