/*
 * Robolectric tests that drive the alphabet screens as a user does: they open activities, tap grid
 * or list rows, press dialog buttons, and then check texts, started intents, stored preferences
 * and the sounds the shadow SoundPool recorded. The helpers chain together: section opens the
 * start screen and returns the intent its tap started, open builds that intent's activity to the
 * resumed state, and the tap overloads return either the next started intent or the latest dialog.
 * The paid state comes from the purchases entitlement test switch or from writing DALVIVEL to the
 * preferences, so the After method switches the entitlement off again. Work the screens post or
 * delay, such as popups closing or quiz steps, only runs when idle flushes the main looper.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Alphabet charts and letter dialogs, Chinese pinyin and tones, alphabet quiz. */
@RunWith(RobolectricTestRunner.class)
public class AlphabetsTest {

    /**
     * Runs after every test, so an entitlement switched on by one test does not leave later tests
     * unlocked; each test that needs the paid state turns it on itself.
     */
    @After
    public void unpaid() {
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
    }

    /**
     * The same file the screens use, read back to check what they stored (unlock flag, game type,
     * counters) or written first to set up a state before a screen opens.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
    }

    // Picked in the settings, as a user does.
    private void learn(String language) {
        // Screens opened after this call in the same test show that language, which is why
        // everyLanguageBranchShowsItsLetter opens a fresh menu after each call.
        SettingsTest.learn(language);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so views and dialogs built
        // in onCreate exist; with a null intent the screen starts with no extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // Taps a section of the start screen and returns the screen it starts.
    private static Intent section(int position) {
        VCMainActivity main = open(VCMainActivity.class, null);
        // The clicked view is passed as null, so this works only while the item listener does not
        // touch it; position and id are both the position.
        main.grid.performItemClick(null, position, position);
        // getNextStartedActivity removes the intent it returns, so each call sees only screens
        // started since the last call, and gives null when none was.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Row tap for any list or grid screen; the null result lets tests assert that a row opens
     * nothing.
     */
    private static Intent tap(Activity screen, AbsListView grid, int row) {
        grid.performItemClick(null, row, row);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Dialog tap(VCMenuAlphabet menu, int row) {
        // Resetting first makes getLatestDialog null unless this tap shows a dialog, so a dialog
        // left from an earlier tap can never satisfy an assertion.
        ShadowDialog.reset();
        tap(menu, menu.grid, row);
        return ShadowDialog.getLatestDialog();
    }

    private static String name(Intent intent) {
        // Full class name of the target, compared with Class.getName() of the expected screen.
        return intent.getComponent().getClassName();
    }

    private static Intent quiz(String alphabet, int type) {
        // Builds a quiz start intent directly, without the quiz menu: alphabet name, quiz type,
        // and the TO and ICON extras as given here.
        return new Intent().putExtra("ALPHABET", alphabet).putExtra("QUIZ_TYPE", type).putExtra("TO", 6).putExtra("ICON", "a_icon_arrow");
    }

    private static String text(Dialog dialog, int id) {
        // A missing id throws NullPointerException and a non-text view ClassCastException, so a
        // wrong layout fails the test at this call.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String cell(VCMenuAlphabet menu, int row) {
        // Renders the row's cell fresh from the adapter; cells use different layouts, so text_top
        // is read when present and text_letter otherwise.
        View cell = menu.adapter.getView(row, null, menu.grid);
        TextView top = cell.findViewById(R.id.text_top);
        return (top != null ? top : (TextView) cell.findViewById(R.id.text_letter)).getText().toString();
    }

    private static void idle() {
        // Runs every task due within the next two seconds, enough for the quiz's delayed steps
        // such as the feedback popup closing by itself.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void chartLetterDialogPlaysItsSound() {
        // Start-screen section 3 is the alphabet chart, and row 1 of the English chart is B.
        Intent intent = section(3);
        assertEquals(VCMenuAlphabet.class.getName(), name(intent));
        VCMenuAlphabet menu = open(VCMenuAlphabet.class, intent);
        assertEquals("B", cell(menu, 1));
        Dialog dialog = tap(menu, 1);
        assertEquals("B", text(dialog, R.id.alphabet1));
        assertEquals("ball", text(dialog, R.id.word_text));
        assertNotNull(dialog.findViewById(R.id.image).getBackground());
        dialog.findViewById(R.id.play_sound).performClick();
        // A press before the sound has loaded plays nothing; only after the shadow reports the
        // resource loaded does a second press play it.
        assertFalse(shadowOf(menu.soundPool).wasResourcePlayed(R.raw.alphabet_letter));
        shadowOf(menu.soundPool).notifyResourceLoaded(R.raw.alphabet_letter, true);
        dialog.findViewById(R.id.play_sound).performClick();
        assertTrue(shadowOf(menu.soundPool).wasResourcePlayed(R.raw.alphabet_letter));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        ((SeekBar) menu.findViewById(R.id.volume_bar)).setProgress(2);
        // The volume bar writes its progress straight to the music stream volume.
        assertEquals(2, menu.audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }

    @Test
    public void everyLanguageBranchShowsItsLetter() {
        // Pairs of language code and the letter expected both in the first cell and in that cell's
        // dialog.
        String[] generic = {"ru", "А", "vi", "A"};
        for (int i = 0; i < generic.length; i += 2) {
            learn(generic[i]);
            VCMenuAlphabet menu = open(VCMenuAlphabet.class, null);
            assertEquals(generic[i + 1], cell(menu, 0));
            // The language code is the assertion message, so a failing pair names its language.
            assertEquals(generic[i], generic[i + 1], text(tap(menu, 0), R.id.alphabet1));
        }
        // Persian is reached through the start screen's section; its dialog joins letter and
        // romanisation, and word and meaning, with a newline, and has its own word-sound button.
        learn("fa");
        VCMenuAlphabet fa = open(VCMenuAlphabet.class, section(3));
        assertEquals("ب", cell(fa, 1));
        Dialog dialog = tap(fa, 1);
        assertEquals("بِ\nbe", text(dialog, R.id.alphabet2));
        assertEquals("برف\nsnow", text(dialog, R.id.word_text));
        dialog.findViewById(R.id.play_word).performClick();
        assertTrue(shadowOf(fa.soundPool).wasResourcePlayed(R.raw.alphabet_word));
        learn("ja");
        VCMenuAlphabet ja = open(VCMenuAlphabet.class, null);
        dialog = tap(ja, 1);
        assertEquals("い", text(dialog, R.id.alphabet));
        // The script button switches the Japanese chart to another set whose first cell is a
        // heading.
        ja.findViewById(R.id.script_button).performClick();
        assertEquals("数", cell(ja, 0));
        // A null dialog shows the heading row opens nothing; row 1 of this set shows an example in
        // its own view.
        assertNull(tap(ja, 0));
        dialog = tap(ja, 1);
        assertEquals("一つ (ひとつ) one thing", text(dialog, R.id.example));
        learn("ko");
        VCMenuAlphabet ko = open(VCMenuAlphabet.class, section(3));
        assertEquals("ㄴ", cell(ko, 1));
        dialog = tap(ko, 1);
        // The Korean word text follows the word with its romanisation and its meaning in brackets.
        assertEquals("나비 nabi (butterfly)", text(dialog, R.id.word_text));
        learn("th");
        dialog = tap(open(VCMenuAlphabet.class, null), 0);
        assertEquals("ไก่ (chicken)", text(dialog, R.id.example));
    }

    @Test
    public void lockedRowOffersTheUnlock() {
        // Row 29 of the Vietnamese chart is locked for an unpaid user: its dialog offers cancel
        // and unlock.
        learn("vi");
        VCMenuAlphabet menu = open(VCMenuAlphabet.class, null);
        Dialog dialog = tap(menu, 29);
        dialog.findViewById(R.id.unlock_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Unlock without the entitlement starts the upgrade screen.
        tap(menu, 29).findViewById(R.id.unlock_button).performClick();
        assertEquals(VCUpgrade.class.getName(), name(shadowOf(menu).getNextStartedActivity()));
        // With the entitlement active, unlock stores DALVIVEL as true and the same row then opens
        // its letter dialog.
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        tap(menu, 29).findViewById(R.id.unlock_button).performClick();
        assertTrue(prefs().getBoolean("DALVIVEL", false));
        assertEquals("CH", text(tap(menu, 29), R.id.alphabet1));
    }

    @Test
    public void inertLockedAndExampleRows() {
        // English chart: row 26 opens nothing, row 42 shows the unlock dialog, and row 28 is free
        // and shows its letter.
        VCMenuAlphabet en = open(VCMenuAlphabet.class, null);
        assertNull(tap(en, 26));
        assertNotNull(tap(en, 42).findViewById(R.id.unlock_button));
        assertEquals("sh", text(tap(en, 28), R.id.alphabet1));
        learn("th");
        assertNotNull(tap(open(VCMenuAlphabet.class, null), 40).findViewById(R.id.unlock_button));
        // Writing DALVIVEL before opening acts as an earlier purchase, so Thai row 44 shows its
        // letter, with the example view hidden but still taking space (INVISIBLE rather than
        // GONE).
        prefs().edit().putBoolean("DALVIVEL", true).commit();
        Dialog dialog = tap(open(VCMenuAlphabet.class, null), 44);
        assertEquals("ะ", text(dialog, R.id.thai));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.example).getVisibility());
    }

    @Test
    public void pinyinAndTonesPages() {
        // Chinese opens its own alphabet menu from section 3; row 0 leads to the tones page and
        // stores ZH_TONES as the game type.
        learn("chs");
        VCMenuAlphabetZH menu = open(VCMenuAlphabetZH.class, section(3));
        Intent tones = tap(menu, menu.listView, 0);
        assertEquals("ZH_TONES", prefs().getString("GAME_TYPE", ""));
        VCAlphabetZH page = open(VCAlphabetZH.class, tones);
        page.findViewById(R.id.zh_tone3).performClick();
        assertTrue(shadowOf(page.soundPool).wasResourcePlayed(R.raw.zh_tone3));
        // Row 3 opens the pinyin page for m; the test expects CHECK_COUNT_M to read 2 afterwards.
        Intent pinyin = tap(menu, menu.listView, 3);
        assertEquals("m", pinyin.getStringExtra("ALPHABET"));
        assertEquals(2, prefs().getInt("CHECK_COUNT_M", 0));
        page = open(VCAlphabetZH.class, pinyin);
        assertEquals("妈", ((TextView) page.findViewById(R.id.zh_chinese)).getText().toString());
        // The play button of the m page plays the first-tone sound; back finishes the page.
        page.findViewById(R.id.zh_play).performClick();
        assertTrue(shadowOf(page.soundPool).wasResourcePlayed(R.raw.zh_tone1));
        page.findViewById(R.id.zh_back).performClick();
        assertTrue(page.isFinishing());
    }

    private static VCAlphabetQuiz startQuiz(Intent intent) {
        VCAlphabetQuiz quiz = open(VCAlphabetQuiz.class, intent);
        // The start button is disabled right after opening; the test reports the four feedback
        // sounds loaded before pressing it.
        assertFalse(quiz.startButton.isEnabled());
        for (int id : new int[]{R.raw.sound_correct, R.raw.sound_wrong, R.raw.sound_low_score, R.raw.sound_high_score})
            shadowOf(quiz.soundPool).notifyResourceLoaded(id, true);
        quiz.startButton.performClick();
        idle();
        return quiz;
    }

    private static void answer(VCAlphabetQuiz quiz, boolean right) {
        // Clicks the first of the four buttons whose text equals correctAnswer() when right is
        // true, or the first that differs when false; if none fits, nothing is clicked.
        for (Button b : new Button[]{quiz.answerButton1, quiz.answerButton2, quiz.answerButton3, quiz.answerButton4})
            if (b.getText().toString().equals(quiz.correctAnswer()) == right) {
                b.performClick();
                return;
            }
    }

    // Answers every question and returns the result popup.
    private static Dialog play(VCAlphabetQuiz quiz, boolean right) {
        // Per question: an answer, an idle so the feedback finishes, and a press of next; after
        // the last question the result dialog appears once the looper idles again.
        for (int i = 0; i < quiz.choiceQuestions.size(); i++) {
            answer(quiz, right);
            idle();
            quiz.nextButton.performClick();
        }
        idle();
        return quiz.resultDialog;
    }

    @Test
    public void alphabetQuizResultRetryAndLeave() {
        // Row 0 of the quiz menu, reached as start-screen section 4, is a free quiz.
        VCAlphabetQuizMenu menu = open(VCAlphabetQuizMenu.class, section(4));
        VCAlphabetQuiz quiz = startQuiz(tap(menu, menu.grid, 0));
        Dialog result = play(quiz, true);
        assertTrue(result.isShowing());
        assertEquals("100%", text(result, R.id.score_text));
        // Retry resets the finished flag and the answer count on the same activity instead of
        // starting a new one.
        result.findViewById(R.id.retry_button).performClick();
        assertFalse(quiz.quizFinished);
        assertEquals(0, quiz.answeredCount);
        result = play(quiz, true);
        result.findViewById(R.id.quiz_close_button).performClick();
        assertTrue(quiz.isFinishing());
        // The score is kept and shown in the menu row when the menu is opened again.
        menu = open(VCAlphabetQuizMenu.class, null);
        assertEquals("100%", ((TextView) menu.adapter.getView(0, null, menu.grid).findViewById(R.id.tvChild)).getText());
    }

    // The listen quiz plays each letter's own sound, by the name its row gives.
    @Test
    public void listenQuizPlaysEachLettersSound() {
        VCAlphabetQuizMenu menu = open(VCAlphabetQuizMenu.class, section(4));
        // Row 1 is the listen quiz; the third column of the current row names its raw sound
        // resource.
        VCAlphabetQuiz quiz = startQuiz(tap(menu, menu.grid, 1));
        for (int i = 0; i < 2; i++) {
            int sound = quiz.getResources().getIdentifier(quiz.current()[2], "raw", quiz.getPackageName());
            // Nothing plays until the sound button is pressed, so the check proves the button
            // plays this letter's own sound.
            assertFalse(shadowOf(quiz.soundPool).wasResourcePlayed(sound));
            quiz.soundButton.performClick();
            assertTrue(shadowOf(quiz.soundPool).wasResourcePlayed(sound));
            answer(quiz, true);
            quiz.nextButton.performClick();
        }
    }

    @Test
    public void quizFeedbackHintAndNightResult() {
        // Dark mode is set first, so the result title must come out white.
        prefs().edit().putBoolean("persist_dark_mode", true).commit();
        VCAlphabetQuiz quiz = startQuiz(quiz("hangul", 1));
        assertEquals("?", quiz.questionText.getText().toString());
        // Confirming the hint dialog shows a toast that ends with the correct answer.
        quiz.findViewById(R.id.quiz_hint).performClick();
        quiz.hintDialog.findViewById(R.id.dlg_ok).performClick();
        assertEquals("It starts with " + quiz.correctAnswer(), ShadowToast.getTextOfLatestToast());
        // A wrong answer shows a popup that closes by itself once the looper runs.
        answer(quiz, false);
        assertTrue(quiz.popupDialog.isShowing());
        idle();
        assertFalse(quiz.popupDialog.isShowing());
        // Two more wrong answers after pressing next make three in a row.
        for (int i = 0; i < 2; i++) {
            quiz.nextButton.performClick();
            answer(quiz, false);
        }
        idle();
        // Three wrong answers in a row: the feedback dialog restarts the quiz.
        assertTrue(quiz.feedbackDialog.isShowing());
        quiz.feedbackDialog.findViewById(R.id.dlg_ok).performClick();
        assertEquals(0, quiz.answeredCount);
        // Back asks through the exit dialog; cancel keeps the quiz open.
        quiz.onBackPressed();
        quiz.exitDialog.findViewById(R.id.dlg_cancel).performClick();
        assertFalse(quiz.isFinishing());
        // All answers wrong give 0% and the low-score sound.
        Dialog result = play(quiz, false);
        assertEquals("0%", text(result, R.id.score_text));
        assertEquals(quiz.getColor(R.color.white), ((TextView) result.findViewById(R.id.result_title)).getCurrentTextColor());
        assertTrue(shadowOf(quiz.soundPool).wasResourcePlayed(R.raw.sound_low_score));
    }

    @Test
    public void writeQuizAndLockedQuizzes() {
        // Quiz type 2 asks for typed answers: typing column 1 of the current row and checking
        // counts one correct answer.
        VCAlphabetQuiz quiz = startQuiz(quiz("kanji", 2));
        quiz.writeInput.setText(quiz.current()[1]);
        quiz.findViewById(R.id.quiz_check).performClick();
        assertEquals(1, quiz.correctCount);
        quiz.onBackPressed();
        // OK on the exit dialog finishes the quiz.
        quiz.exitDialog.findViewById(R.id.dlg_ok).performClick();
        assertTrue(quiz.isFinishing());
        VCAlphabetQuizMenu menu = open(VCAlphabetQuizMenu.class, null);
        // Row 8 of the quiz menu is locked: unpaid it starts the upgrade screen.
        assertEquals(VCUpgrade.class.getName(), name(tap(menu, menu.grid, 8)));
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        // With the entitlement, the first tap starts nothing and the second starts the quiz.
        assertNull(tap(menu, menu.grid, 8));
        assertEquals(VCAlphabetQuiz.class.getName(), name(tap(menu, menu.grid, 8)));
    }
}
