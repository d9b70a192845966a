/*
 * Robolectric tests for the word guess, memory game, written quiz and multiple-choice quiz
 * screens, and for the answers screen that receives the quiz results. Each test builds an activity
 * and drives it by clicks. It advances the main looper so posted dialogs and timers run, then
 * checks the latest dialog, the shared preferences and the next started activity. Sounds are
 * reported loaded by hand wherever a screen waits for them. The purchase entitlement is global, so
 * it is switched off after every test.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import app.ui.MultiQuizQuestion;

@RunWith(RobolectricTestRunner.class)
public class WordGuessMemoryQuizTest {

    @After
    public void unpaid() {
        // Resets the entitlement so a test that granted it does not leak into the next.
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
    }

    /**
     * setup() runs create, start and resume; the word guess and memory tests pass a null intent.
     */
    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The same preference file the screens write their counts, points and options to.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Clicks button i of the latest message dialog, or the view of that id in the latest dialog.
    private static void clickButton(int i) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_buttons)).getChildAt(i).performClick();
        // Runs whatever the click posted, such as the next dialog.
        idle(0);
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    // The four sounds a screen loads (the quizzes: right, wrong, start, click) are reported loaded.
    private static void loadSounds(android.media.SoundPool pool, int... sounds) {
        // With no ids given, the four quiz sounds are reported loaded.
        for (int id : sounds.length > 0 ? sounds : new int[]{R.raw.sound_correct, R.raw.sound_wrong, R.raw.sound_start,
                R.raw.sound_click}) shadowOf(pool).notifyResourceLoaded(id, true);
    }

    /**
     * Types the word into the input, presses guess, then lets the resulting dialog show.
     */
    private static void guess(VCWordGuess game, String word) {
        ((EditText) game.findViewById(R.id.wg_input)).setText(word);
        game.findViewById(R.id.wg_guess).performClick();
        idle(0);
    }

    /**
     * A level is two words: rows currentLevel * 2 and currentLevel * 2 + 1, wrapped by the list
     * length, with column 0 as the answer. For example, level 1 of a ten-row list uses rows 2 and
     * 3. Each correct guess shows that word with the "Keep going!!!" line.
     */
    private static VCWordGuess playLevel(VCWordGuess game) {
        for (int i = 0; i < 2; i++) {
            String word = game.words[(game.currentLevel * 2 + i) % game.words.length][0];
            guess(game, word);
            assertEquals(word + "\nKeep going!!!", dialogText(R.id.text_continue));
            clickInDialog(R.id.btn_continue);
        }
        return game;
    }

    @Test
    public void wordGuess_levelByLevel_resultThenNextRoundOrQuit() {
        VCWordGuess game = build(VCWordGuess.class, null);
        assertTrue(text(game, R.id.wg_clue).startsWith("a red or green fruit"));
        // A wrong guess shows pendingDialog, which has gone after one second.
        guess(game, "pear");
        assertTrue(game.pendingDialog.isShowing());
        idle(1000);
        assertFalse(game.pendingDialog.isShowing());

        playLevel(game);
        // The result dialog appears after the level's last word, within 600 ms.
        idle(600);
        assertTrue(game.resultDialog.isShowing());
        assertEquals("1", dialogText(R.id.text_number));
        assertEquals("100 +100", dialogText(R.id.text_points) + " " + dialogText(R.id.text_bonus));
        // The left button starts the next level and stores the finished count of 1.
        clickInDialog(R.id.btn_result_left);
        assertEquals(1, prefs().getInt(game.getString(R.string.pref_word_guess_count), 0));
        assertTrue(text(game, R.id.wg_clue).startsWith("water flowing"));

        playLevel(game);
        idle(600);
        assertEquals("2", dialogText(R.id.text_number));
        // Close leaves the screen, with two levels counted.
        clickInDialog(R.id.btn_result_close);
        assertTrue(game.isFinishing());
        assertEquals(2, prefs().getInt(game.getString(R.string.pref_word_guess_count), 0));
    }

    @Test
    public void wordGuess_quitFromContinueDialog_andOptions() {
        prefs().edit().putString("pref_lang", "ja").commit(); // no lists of its own: the English ones
        VCWordGuess game = build(VCWordGuess.class, null);
        game.findViewById(R.id.wg_options).performClick();
        // The fourth option button stores option "2" and switches to another word list.
        clickButton(3);
        assertEquals("2", prefs().getString(game.getString(R.string.pref_word_guess_option), ""));
        assertTrue(text(game, R.id.wg_clue).startsWith("a small pet"));
        guess(game, "cat");
        // Quitting from the continue dialog leaves without counting the level.
        clickInDialog(R.id.btn_quit);
        assertTrue(game.isFinishing());
        assertEquals(0, prefs().getInt(game.getString(R.string.pref_word_guess_count), 0));
    }

    @Test
    public void wordGuess_lockedLevel_needsPremium() {
        // A stored count of 21 makes the next level number 22, which without the entitlement shows
        // no result and opens the upgrade screen.
        prefs().edit().putInt("pref_word_guess_count", 21).commit();
        VCWordGuess game = playLevel(build(VCWordGuess.class, null));
        idle(600);
        assertNull(game.resultDialog);
        assertEquals(VCUpgrade.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        // With the entitlement, the same level stores DALVIVEL and shows result 22.
        VCWordGuess paid = playLevel(build(VCWordGuess.class, null));
        idle(600);
        assertTrue(prefs().getBoolean("DALVIVEL", false));
        assertTrue(paid.resultDialog.isShowing());
        assertEquals("22", dialogText(R.id.text_number));

        // offline: a toast, no purchase check
        prefs().edit().putBoolean("DALVIVEL", false).commit();
        VCWordGuess offline = build(VCWordGuess.class, null);
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        playLevel(offline);
        idle(600);
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    /**
     * Each pass picks the first unmatched card a and searches forward for its twin b. Since every
     * card before a is matched, the twin can only lie after it. The 800 ms idle lets the pair
     * settle before the next pass, and the loop stops once no rounds remain or the result shows.
     */
    private static void matchAll(VCMemoryGame game) {
        GridView grid = game.findViewById(R.id.mg_grid);
        while (game.roundsLeft > 0 && !game.resultShowing) {
            int a = 0;
            while (game.matched[a]) a++;
            int b = a + 1;
            while (!game.pairs.get(b).equals(game.pairs.get(a))) b++;
            grid.performItemClick(null, a, a);
            grid.performItemClick(null, b, b);
            idle(800);
        }
    }

    @Test
    public void memoryGame_roundsToResult_replay_rateOnce_leave() {
        VCMemoryGame game = build(VCMemoryGame.class, null);
        idle(0);
        // The start dialog shows on launch; its first button starts play.
        assertTrue(game.startDialog.isShowing());
        clickButton(0);
        GridView grid = game.findViewById(R.id.mg_grid);
        // b is the first card unlike card a, so this pair is a deliberate mismatch.
        int a = 0, b = 1;
        while (game.pairs.get(b).equals(game.pairs.get(a))) b++;
        grid.performItemClick(null, a, a);
        grid.performItemClick(null, b, b);
        // The mismatch shows a hint that clears within 800 ms.
        assertTrue(game.hintShowing);
        idle(800);
        assertFalse(game.hintShowing);
        matchAll(game);
        idle(0);
        assertTrue(game.resultDialog.isShowing());
        // One mismatch costs the first play 20 points, giving 80% and an 80 bonus; the clean
        // replay reaches 100%.
        assertEquals("80% +80", dialogText(R.id.text_percent) + " " + dialogText(R.id.text_bonus));
        clickInDialog(R.id.btn_result_restart);   // replay

        matchAll(game);
        idle(0);
        assertEquals("100%", dialogText(R.id.text_percent));
        clickInDialog(R.id.btn_result_left);      // second play: rating prompt, once
        assertTrue(game.rateDialog.isShowing());
        // The rating prompt stores its key, so it shows only once.
        assertTrue(prefs().getBoolean(game.rateShownKey, false));
        clickInDialog(R.id.btn_rate_cancel);      // store page, results saved
        assertEquals("market://details?id=" + game.getPackageName(), shadowOf(game).getNextStartedActivity().getData().toString());
        // Both plays are added together: 80 + 100 = 180.
        assertEquals(80 + 100, prefs().getInt(game.getString(R.string.pref_memory_points), 0)); // each play adds

        game.findViewById(R.id.mg_menu).performClick();
        // The pause menu's first button restarts; the third play adds 100 more, giving 280.
        clickButton(0);                           // restart from the pause menu
        matchAll(game);
        idle(0);
        clickInDialog(R.id.btn_result_left);      // third play: saves and leaves
        assertTrue(game.isFinishing());
        assertEquals(280, prefs().getInt(game.getString(R.string.pref_memory_points), 0));
    }

    @Test
    public void memoryGame_pauseRestart_andQuitDialog() {
        VCMemoryGame game = build(VCMemoryGame.class, null);
        // These four sounds are reported loaded so the start sound can be checked after restart.
        loadSounds(game.soundPool, R.raw.sound_start, R.raw.sound_low_score, R.raw.sound_high_score, R.raw.sound_click);
        game.findViewById(R.id.mg_menu).performClick();
        assertTrue(game.paused);
        clickButton(0);
        assertFalse(game.paused);
        idle(0);
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.sound_start));
        // Here the quit dialog's first button leaves, while in the quizzes the first button stays.
        game.onBackPressed();
        clickButton(0);
        assertTrue(game.isFinishing());
    }

    /**
     * The level's state and position go under the key_state and pos_extra keys.
     */
    private static Intent quizIntent(Class<?> quiz, int state, int extra) {
        Context ctx = RuntimeEnvironment.getApplication();
        return new Intent(ctx, quiz).putExtra(ctx.getString(R.string.key_state), state).putExtra(ctx.getString(R.string.pos_extra), extra);
    }

    /**
     * Checks that the quiz opened the answers screen with three lists of count entries each: the
     * questions, the correct answers and the given answers. It also checks that the set name,
     * state and position are passed on and that the quiz is closing. It returns that intent so the
     * answers screen can be built from it.
     */
    private static Intent assertAnswers(Activity quiz, int state, int extra, String type, int count) {
        Intent answers = shadowOf(quiz).getNextStartedActivity();
        assertEquals(VCAnswers.class.getName(), answers.getComponent().getClassName());
        for (int key : new int[]{R.string.key_questions, R.string.key_correct, R.string.key_given})
            assertEquals(count, answers.getStringArrayListExtra(quiz.getString(key)).size());
        assertEquals(type, answers.getStringExtra(quiz.getString(R.string.key_set_name)));
        assertEquals(state, answers.getIntExtra(quiz.getString(R.string.key_state), -1));
        assertEquals(extra, answers.getIntExtra(quiz.getString(R.string.pos_extra), -1));
        assertTrue(quiz.isFinishing());
        return answers;
    }

    @Test
    public void writeQuiz_typeAnswers_finishToAnswers() {
        VCWriteQuiz quiz = build(VCWriteQuiz.class, quizIntent(VCWriteQuiz.class, 2, 5));
        idle(0);
        // The start dialog is closed; check stays disabled until the sounds are loaded.
        clickButton(0);                           // start dialog
        assertFalse(quiz.checkButton.isEnabled());
        loadSounds(quiz.soundPool);
        assertTrue(quiz.checkButton.isEnabled());
        // Only "mouse" is wrong, so its dialog shows the expected "cat"; the others match once
        // case and outer spaces are ignored.
        String[] typed = {"Dog", "mouse", " sun "}; // case and outer spaces aside
        for (int i = 0; i < typed.length; i++) {
            assertEquals(quiz.rows[i][0], text(quiz, R.id.wq_question));
            ((EditText) quiz.findViewById(R.id.wq_input)).setText(typed[i]);
            quiz.checkButton.performClick();
            idle(0);
            assertEquals(i == 1 ? "Answer: cat" : "Correct!", dialogText(R.id.dlg_text));
            assertTrue(shadowOf(quiz.soundPool).wasResourcePlayed(i == 1 ? R.raw.sound_wrong : R.raw.sound_correct));
            idle(1000);
        }
        // Two of three correct gives 66, so the percentage is cut down rather than rounded to 67.
        assertEquals(66, build(VCAnswers.class, assertAnswers(quiz, 2, 5, "WriteQuiz", 3)).scorePercent);
    }

    @Test
    public void multiQuiz_answerAll_finishToAnswers() {
        VCMultiQuiz quiz = build(VCMultiQuiz.class, quizIntent(VCMultiQuiz.class, 2, 7));
        loadSounds(quiz.soundPool);
        assertTrue(quiz.nextButton.isEnabled());
        for (int i = 0; i < 4; i++) {
            MultiQuizQuestion q = (MultiQuizQuestion) quiz.questions.get(i);
            // In mode 2 the prompt shows the question, its reading and the extra on three lines.
            assertEquals(q.prompt + "\n" + q.promptReading + "\n" + q.extra, text(quiz, R.id.mq_prompt));  // mode 2
            // answerIndex counts from 1. For the first question, answerIndex % 3 picks the next
            // option (1 gives option 2, 3 gives option 1), so it is answered wrongly. The others
            // use answerIndex - 1, the right option.
            int pick = i == 0 ? (Integer.parseInt(q.answerIndex) % 3) : Integer.parseInt(q.answerIndex) - 1;
            quiz.findViewById(new int[]{R.id.mq_option1, R.id.mq_option2, R.id.mq_option3}[pick]).performClick();
            idle(0);
            assertEquals(i == 0 ? "Answer: " + q.correctKey + "\n" + q.hint : "Correct!\n" + q.hint, dialogText(R.id.dlg_text));
            idle(1000);
            quiz.nextButton.performClick();
            idle(0);
        }
        assertTrue(quiz.finishDialog.isShowing());
        // The finish dialog's first button opens the answers screen; the multiple-choice quiz
        // passes no set name.
        clickButton(0);
        assertTrue(quiz.questionsList.contains("salt"));            // "salt (+)" cleaned
        assertAnswers(quiz, 2, 7, null, 4);
    }

    @Test
    public void multiQuiz_longerSourceStillShowsTheAnswer() {
        // Five rows that hold their own word under every key, so each word is its own question,
        // answer and option.
        ArrayList<HashMap<String, String>> source = new ArrayList<>();
        for (String word : new String[] {"one", "two", "three", "four", "five"}) {
            HashMap<String, String> row = new HashMap<>();
            for (String key : new String[] {"b", "u", "r", "a", "d", "i", "p"}) row.put(key, word);
            source.add(row);
        }
        // Repeated ten times because the options are shuffled; each time the 1-based answerIndex
        // must point at the option that holds correctKey.
        for (int n = 0; n < 10; n++) // the options are shuffled
            for (Object question : MultiQuizQuestion.buildQuestions(source, 1)) {
                MultiQuizQuestion q = (MultiQuizQuestion) question;
                assertEquals(q.correctKey, new String[] {q.option1Key, q.option2Key, q.option3Key}[Integer.parseInt(q.answerIndex) - 1]);
            }
    }

    @Test
    public void quizzes_neighbouringLevelsAskOtherWords() {
        // Levels 1 and 2 start with different questions in both quizzes.
        VCWriteQuiz write = build(VCWriteQuiz.class, quizIntent(VCWriteQuiz.class, 1, 1));
        assertNotEquals(write.rows[0][0], build(VCWriteQuiz.class, quizIntent(VCWriteQuiz.class, 1, 2)).rows[0][0]);
        VCMultiQuiz multi = build(VCMultiQuiz.class, quizIntent(VCMultiQuiz.class, 1, 1));
        assertNotEquals(text(multi, R.id.mq_prompt), text(build(VCMultiQuiz.class, quizIntent(VCMultiQuiz.class, 1, 2)), R.id.mq_prompt));
    }

    @Test
    public void quizzes_quitThroughDialog_multiQuizMode3() {
        // Mode 3 asks two questions and has no reading.
        VCMultiQuiz two = build(VCMultiQuiz.class, quizIntent(VCMultiQuiz.class, 3, 0));
        assertEquals(2, two.questions.size());    // modes 3 and 4: two questions; odd modes: no readings
        assertNull(((MultiQuizQuestion) two.questions.get(0)).promptReading);
        VCWriteQuiz write = build(VCWriteQuiz.class, quizIntent(VCWriteQuiz.class, 1, 0));
        idle(0);
        // For each quiz, back and then the first button stays; back and then the second button
        // leaves without opening the answers screen.
        for (Activity quiz : new Activity[]{two, write}) {
            quiz.onBackPressed();
            clickButton(0);                       // no: stays
            assertFalse(quiz.isFinishing());
            quiz.onBackPressed();
            clickButton(1);
            assertTrue(quiz.isFinishing());
            assertNull(shadowOf(quiz).getNextStartedActivity());
        }
    }
}
