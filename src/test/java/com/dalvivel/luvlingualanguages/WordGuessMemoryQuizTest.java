package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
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

import app.ui.QuizQuestion3;

@RunWith(RobolectricTestRunner.class)
public class WordGuessMemoryQuizTest {

    @After
    public void unpaid() {
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Clicks button i of the latest GameDialogs dialog, or the view of that id in the latest dialog.
    private static void clickButton(int i) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.game_buttons)).getChildAt(i).performClick();
        idle(0);
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(0);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void loadSounds(Activity activity, android.media.SoundPool pool, int... ids) {
        for (int id : ids) shadowOf(pool).notifyResourceLoaded(id, true);
    }

    private static void guess(VCWordGuess game, String word) {
        ((EditText) game.findViewById(R.id.wg_input)).setText(word);
        game.findViewById(R.id.wg_guess).performClick();
        idle(0);
    }

    private static VCWordGuess playLevel(VCWordGuess game) {
        String[] words = {game.words[(game.currentLevel * 2) % game.words.length][0], game.words[(game.currentLevel * 2 + 1) % game.words.length][0]};
        guess(game, words[0]);
        assertEquals(words[0] + "\nKeep going!!!", dialogText(R.id.text_continue));
        clickInDialog(R.id.btn_continue);
        guess(game, words[1]);
        clickInDialog(R.id.btn_continue);
        return game;
    }

    @Test
    public void wordGuess_levelByLevel_resultThenNextRoundOrQuit() {
        VCWordGuess game = Robolectric.buildActivity(VCWordGuess.class).setup().get();
        assertTrue(((TextView) game.findViewById(R.id.wg_clue)).getText().toString().startsWith("a red or green fruit"));
        guess(game, "pear");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(1000);
        assertFalse(game.pendingDialog.isShowing());

        playLevel(game);
        idle(600);
        assertTrue(game.resultDialog.isShowing());
        assertEquals("1", dialogText(R.id.text_number));
        assertEquals("Beginner", dialogText(R.id.text_level));
        assertEquals("100", dialogText(R.id.text_points));
        assertEquals("+100", dialogText(R.id.text_bonus));
        clickInDialog(R.id.btn_result_left);
        assertEquals(1, prefs().getInt(game.getString(R.string.pref_word_guess_count), 0));
        assertTrue(((TextView) game.findViewById(R.id.wg_clue)).getText().toString().startsWith("water flowing"));

        playLevel(game);
        idle(600);
        assertEquals("2", dialogText(R.id.text_number));
        clickInDialog(R.id.btn_result_close);
        assertTrue(game.isFinishing());
        assertEquals(2, prefs().getInt(game.getString(R.string.pref_word_guess_count), 0));
    }

    @Test
    public void wordGuess_quitFromContinueDialog_andOptions() {
        VCWordGuess game = Robolectric.buildActivity(VCWordGuess.class).setup().get();
        game.findViewById(R.id.wg_options).performClick();
        clickButton(3);
        assertEquals("2", prefs().getString(game.getString(R.string.pref_word_guess_option), ""));
        assertTrue(((TextView) game.findViewById(R.id.wg_clue)).getText().toString().startsWith("a small pet"));
        guess(game, "cat");
        clickInDialog(R.id.btn_quit);
        assertTrue(game.isFinishing());
        assertEquals(0, prefs().getInt(game.getString(R.string.pref_word_guess_count), 0));
    }

    @Test
    public void wordGuess_lockedLevel_needsPremium() {
        prefs().edit().putInt("pref_word_guess_count", 21).commit();
        VCWordGuess game = playLevel(Robolectric.buildActivity(VCWordGuess.class).setup().get());
        idle(600);
        assertNull(game.resultDialog);
        assertEquals(VCUpgrade.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        VCWordGuess paid = playLevel(Robolectric.buildActivity(VCWordGuess.class).setup().get());
        idle(600);
        assertTrue(prefs().getBoolean("DALVIVEL", false));
        assertTrue(paid.resultDialog.isShowing());
        assertEquals("22", dialogText(R.id.text_number));

        // offline: a toast, no purchase check
        prefs().edit().putBoolean("DALVIVEL", false).commit();
        VCWordGuess offline = Robolectric.buildActivity(VCWordGuess.class).setup().get();
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        playLevel(offline);
        idle(600);
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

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
        VCMemoryGame game = Robolectric.buildActivity(VCMemoryGame.class).setup().get();
        idle(0);
        assertTrue(game.startDialog.isShowing());
        clickButton(0);
        GridView grid = game.findViewById(R.id.mg_grid);
        assertEquals(4, grid.getAdapter().getCount());
        int a = 0, b = 1;
        while (game.pairs.get(b).equals(game.pairs.get(a))) b++;
        grid.performItemClick(null, a, a);
        grid.performItemClick(null, b, b);
        assertTrue(game.hintShowing);
        idle(800);
        assertFalse(game.hintShowing);
        matchAll(game);
        idle(0);
        assertTrue(game.resultDialog.isShowing());
        assertEquals("80%", dialogText(R.id.text_percent));
        assertEquals("+80", dialogText(R.id.text_bonus));
        clickInDialog(R.id.btn_result_restart);   // replay
        assertFalse(game.resultShowing);
        assertEquals(2, game.roundsLeft);

        matchAll(game);
        idle(0);
        assertEquals("100%", dialogText(R.id.text_percent));
        clickInDialog(R.id.btn_result_left);      // second play: rating prompt, once
        assertTrue(game.rateDialog.isShowing());
        assertTrue(prefs().getBoolean(game.rateShownKey, false));
        clickInDialog(R.id.btn_rate_cancel);      // store page, results saved
        assertEquals("market://details?id=" + game.getPackageName(), shadowOf(game).getNextStartedActivity().getData().toString());
        assertEquals(100, prefs().getInt(game.getString(R.string.pref_memory_points), 0));

        game.findViewById(R.id.mg_menu).performClick();
        clickButton(0);                           // restart from the pause menu
        matchAll(game);
        idle(0);
        clickInDialog(R.id.btn_result_left);      // third play: saves and leaves
        assertTrue(game.isFinishing());
        assertEquals(200, prefs().getInt(game.getString(R.string.pref_memory_points), 0));
    }

    @Test
    public void memoryGame_pauseRestart_andQuitDialog() {
        VCMemoryGame game = Robolectric.buildActivity(VCMemoryGame.class).setup().get();
        loadSounds(game, game.soundPool, R.raw.sound_start, R.raw.sound_low_score, R.raw.sound_high_score, R.raw.sound_click);
        assertTrue(game.allSoundsLoaded);
        game.findViewById(R.id.mg_menu).performClick();
        assertTrue(game.paused);
        clickButton(0);
        assertFalse(game.paused);
        idle(0);
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.sound_start));
        game.onBackPressed();
        clickButton(0);
        assertTrue(game.isFinishing());
    }

    private static Intent quizIntent(Class<?> quiz, int state, int extra) {
        Context ctx = RuntimeEnvironment.getApplication();
        return new Intent(ctx, quiz).putExtra(ctx.getString(R.string.key_quiz_state), state).putExtra(ctx.getString(R.string.key_quiz_extra), extra);
    }

    private static void assertAnswers(Activity quiz, int state, int extra, String type, int count) {
        Intent answers = shadowOf(quiz).getNextStartedActivity();
        assertEquals(VCAnswers.class.getName(), answers.getComponent().getClassName());
        assertEquals(count, answers.getStringArrayListExtra(quiz.getString(R.string.key_questions)).size());
        assertEquals(count, answers.getStringArrayListExtra(quiz.getString(R.string.key_correct)).size());
        assertEquals(count, answers.getStringArrayListExtra(quiz.getString(R.string.key_given)).size());
        assertEquals(type, answers.getStringExtra(quiz.getString(R.string.key_set_name)));
        assertEquals(state, answers.getIntExtra(quiz.getString(R.string.key_quiz_state), -1));
        assertEquals(extra, answers.getIntExtra(quiz.getString(R.string.key_quiz_extra), -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void writeQuiz_typeAnswers_finishToAnswers() {
        VCWriteQuiz quiz = Robolectric.buildActivity(VCWriteQuiz.class, quizIntent(VCWriteQuiz.class, 2, 5)).setup().get();
        idle(0);
        clickButton(0);                           // start dialog
        assertFalse(quiz.checkButton.isEnabled());
        loadSounds(quiz, quiz.soundPool, R.raw.sound_correct, R.raw.sound_wrong, R.raw.sound_start, R.raw.sound_click);
        assertTrue(quiz.checkButton.isEnabled());
        String[] typed = {"dog", "mouse", "sun"};
        for (int i = 0; i < typed.length; i++) {
            assertEquals(quiz.rows[i][0], ((TextView) quiz.findViewById(R.id.wq_question)).getText().toString());
            ((EditText) quiz.findViewById(R.id.wq_input)).setText(typed[i]);
            quiz.checkButton.performClick();
            idle(0);
            assertEquals(i == 1 ? "Answer: cat" : "Correct!", dialogText(R.id.game_msg));
            assertTrue(shadowOf(quiz.soundPool).wasResourcePlayed(i == 1 ? R.raw.sound_wrong : R.raw.sound_correct));
            idle(1000);
        }
        assertEquals("mouse", quiz.givenList.get(1));
        assertAnswers(quiz, 2, 5, "WriteQuiz", 3);
    }

    @Test
    public void writeQuiz_quitThroughDialog() {
        VCWriteQuiz quiz = Robolectric.buildActivity(VCWriteQuiz.class, quizIntent(VCWriteQuiz.class, 1, 0)).setup().get();
        quiz.onBackPressed();
        clickButton(0);                           // no: stays
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        clickButton(1);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void multiQuiz_answerAll_finishToAnswers() {
        VCMultiQuiz quiz = Robolectric.buildActivity(VCMultiQuiz.class, quizIntent(VCMultiQuiz.class, 2, 7)).setup().get();
        loadSounds(quiz, quiz.soundPool, R.raw.sound_correct, R.raw.sound_wrong, R.raw.sound_start, R.raw.sound_click);
        assertTrue(quiz.nextButton.isEnabled());
        for (int i = 0; i < 4; i++) {
            QuizQuestion3 q = (QuizQuestion3) quiz.questions.get(i);
            String prompt = ((TextView) quiz.findViewById(R.id.mq_prompt)).getText().toString();
            assertEquals(q.prompt + "\n" + q.promptReading + "\n" + q.extra, prompt);   // mode 2: reading and example
            int pick = i == 0 ? (Integer.parseInt(q.answerIndex) % 3) : Integer.parseInt(q.answerIndex) - 1;
            quiz.findViewById(new int[]{R.id.mq_option1, R.id.mq_option2, R.id.mq_option3}[pick]).performClick();
            idle(0);
            assertEquals(i == 0 ? "Answer: " + q.correctKey + "\n" + q.hint : "Correct!\n" + q.hint, dialogText(R.id.game_msg));
            idle(1000);
            quiz.nextButton.performClick();
            idle(0);
        }
        assertTrue(quiz.finishDialog.isShowing());
        clickButton(0);
        assertTrue(quiz.finished);
        assertTrue(quiz.questionsList.contains("salt"));            // "salt (+)" cleaned
        assertAnswers(quiz, 2, 7, null, 4);
    }

    @Test
    public void multiQuiz_modes_andQuitThroughDialog() {
        VCMultiQuiz two = Robolectric.buildActivity(VCMultiQuiz.class, quizIntent(VCMultiQuiz.class, 3, 0)).setup().get();
        assertEquals(2, two.questions.size());
        assertNull(((QuizQuestion3) two.questions.get(0)).promptReading);
        two.onBackPressed();
        clickButton(0);
        assertFalse(two.isFinishing());
        two.onBackPressed();
        clickButton(1);
        assertTrue(two.isFinishing());
        assertNull(shadowOf(two).getNextStartedActivity());
    }
}
