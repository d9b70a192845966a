/*
 * Builds each game with the intent a course level sends: course "c1", set "t1", section "s1" and a
 * lesson string, with keys taken from string resources. Time is driven with idle, which advances
 * the main looper clock so timers, delayed dialogs and falling words happen at known points. slot
 * picks the screen position of a right or wrong answer from a game's options. answers removes the
 * next started intent, checks that it carries the VCAnswersV3 extras and that the game is
 * finishing, and returns the given answers. The tests follow each game from its start dialog
 * through feedback, rounds, levels and scores to that hand-off, and check its exit dialog.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** VCChooseImage, VCSkyWords, VCTargetGame and VCSpeedQuiz, opened as the course menus open them. */
@RunWith(RobolectricTestRunner.class)
public class V3GamesSpeedQuizTest {

    // The intent a level of the course menu (or a retry from VCAnswersV3) sends.
    static <T extends Activity> T open(Class<T> screen, String lesson) {
        Context c = RuntimeEnvironment.getApplication();
        // The extra keys come from string resources, so the intent uses the same keys the screens
        // read.
        Intent intent = new Intent(c, screen).putExtra(c.getString(R.string.key_course), "c1")
                .putExtra(c.getString(R.string.key_lesson), lesson)
                .putExtra(c.getString(R.string.key_set_name), "t1")
                .putExtra(c.getString(R.string.key_section), "s1");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle(long ms) {
        // Advances the looper clock by ms and runs each task due within it; with 0, only tasks
        // already due run.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static String dialogText() {
        // Reads dlg_text from the most recent dialog; if no dialog has been shown, this throws
        // NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_text)).getText().toString();
    }

    static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Runs anything the button click posted before the test continues.
        idle(0);
    }

    // The place of the right answer on screen, or of a wrong one.
    static int slot(String[] options, String answer, boolean right) {
        int i = 0;
        // Scans until an option's match with the answer equals right. With options {sun, leaf,
        // sky} and answer leaf, right gives 1 and wrong gives 0. When no option qualifies, the
        // scan runs past the end and throws ArrayIndexOutOfBoundsException.
        while (options[i].equals(answer) != right)
            i++;
        return i;
    }

    // VCAnswersV3 started with the V3 contract (screens-2.md §4); the game finished.
    static ArrayList<String> answers(Activity game, String source, int rows) {
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(VCAnswersV3.class.getName(), next.getComponent().getClassName());
        // The mode extra names the game that produced the answers, for example "ChooseImage".
        assertEquals(source, next.getStringExtra(game.getString(R.string.key_mode)));
        assertEquals("c1", next.getStringExtra(game.getString(R.string.key_course)));
        assertEquals("t1", next.getStringExtra(game.getString(R.string.key_set_name)));
        assertEquals("s1", next.getStringExtra(game.getString(R.string.key_section)));
        assertEquals("en", next.getStringExtra(game.getString(R.string.key_language)));
        assertEquals(rows, next.getStringArrayListExtra(game.getString(R.string.key_questions)).size());
        assertTrue(game.isFinishing());
        // The given answers are returned so each game can check its own entries.
        return next.getStringArrayListExtra(game.getString(R.string.key_given));
    }

    @Test
    public void chooseImage_playsWithFeedbackToTheAnswers() {
        VCChooseImage game = open(VCChooseImage.class, "2");
        assertEquals("leaf", game.wordView.getText().toString());
        // pictures[0] is question 0's right picture, and its slot among the options is tapped.
        game.pictureViews[slot(game.options, game.pictures[0], true)].performClick();
        idle(0);
        assertEquals("Right!", dialogText());
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.sound_correct));
        // After 1000 ms the feedback dialog has closed and the next word is shown.
        idle(1000);
        assertFalse(game.feedbackDialog.isShowing());
        assertEquals("sun", game.wordView.getText().toString());
        for (int q = 1; q < 10; q++) {
            // Every question except question 1 is answered right, which is why the wrong sound is
            // asserted later.
            game.pictureViews[slot(game.options, game.pictures[q], q != 1)].performClick();
            idle(1000);
            // After questions 3 and 7 the game waits on nextDialog, so the ten words come in
            // blocks of 4, 4 and 2.
            if (q == 3 || q == 7) {
                assertTrue(game.nextDialog.isShowing());
                press(game.nextDialog, R.id.dlg_ok);
            }
        }
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.sound_wrong));
        ArrayList<String> given = answers(game, "ChooseImage", 10);
        assertEquals("choose_img_leaf", given.get(0));
        // Question 1 was answered with a wrong picture, so its entry is not that word's image
        // name.
        assertNotEquals("choose_img_sun", given.get(1));
    }

    @Test
    public void chooseImage_soundInfoExitAndRetry() {
        VCChooseImage game = open(VCChooseImage.class, "2");
        game.infoButton.performClick();
        assertEquals(View.VISIBLE, game.infoPanel.getVisibility());
        assertEquals("Sound\nOn/Off", ((TextView) game.infoPanel.findViewById(R.id.info_text)).getText().toString());
        game.infoPanel.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, game.infoPanel.getVisibility());

        // No right answer: the retry dialog starts the words again.
        for (int q = 0; q < 10; q++) {
            // Every question gets a wrong picture, and nextDialog is dismissed whenever it
            // appears.
            game.pictureViews[slot(game.options, game.pictures[q], false)].performClick();
            idle(1000);
            if (game.nextDialog.isShowing())
                press(game.nextDialog, R.id.dlg_ok);
        }
        // With no right answer, retryDialog appears; OK clears givenList and restarts at the first
        // word.
        assertTrue(game.retryDialog.isShowing());
        press(game.retryDialog, R.id.dlg_ok);
        assertEquals(0, game.givenList.size());
        assertEquals("leaf", game.wordView.getText().toString());

        // Back opens exitDialog: cancel keeps the game, and OK finishes it.
        game.onBackPressed();
        press(game.exitDialog, R.id.dlg_cancel);
        assertFalse(game.isFinishing());
        game.onBackPressed();
        press(game.exitDialog, R.id.dlg_ok);
        assertTrue(game.isFinishing());
    }

    @Test
    public void skyWords_fallingWordsRoundByRoundToTheAnswers() {
        VCSkyWords game = open(VCSkyWords.class, "2");
        // Lesson "2" runs four answer buttons (gameMode 4); lesson "3" below runs two.
        assertEquals(4, game.gameMode);
        press(game.startDialog, R.id.dlg_ok);
        // Sits 800 ms after the start dialog, by which time the word is already falling.
        idle(800);
        assertTrue(game.running);
        assertEquals("leaf", game.wordView.getText().toString());
        assertTrue(game.wordView.getTranslationY() > 0);
        game.answerButtons[slot(game.options, game.meanings[0], true)].performClick();
        assertEquals("Right!", dialogText());
        idle(1000);
        assertEquals("sun", game.wordView.getText().toString());
        // The word lands unanswered: the answer given is empty.
        while (!game.answered)
            idle(100);
        assertEquals("Wrong: sun = hot, in the day", dialogText());
        idle(1000);
        // Level by rounds already played in four-button mode: 0 for 0 to 1, 1 for 2 to 4, 2 for 5
        // to 9.
        int[] levels = {0, 0, 1, 1, 1, 2, 2, 2, 2, 2};
        for (int round = 2; round < 10; round++) {
            assertEquals(levels[round], game.level);
            // Any button moves the game on; only the level before each tap is checked.
            game.answerButtons[round % 4].performClick();
            idle(1000);
        }
        ArrayList<String> given = answers(game, "SkyWords", 10);
        assertEquals(Arrays.asList("green, on a tree", ""), given.subList(0, 2));
    }

    @Test
    public void skyWords_twoAnswersInOddLessonsAndQuit() {
        VCSkyWords game = open(VCSkyWords.class, "3");
        assertEquals(2, game.gameMode);
        press(game.startDialog, R.id.dlg_ok);
        idle(800);
        // In two-button mode the third answer button is hidden.
        assertEquals(View.INVISIBLE, game.answerButtons[2].getVisibility());
        for (int round = 0; round < 8; round++) {
            game.answerButtons[round % 2].performClick();
            idle(1000);
            // Level by rounds played in two-button mode: under 2 gives 0, under 8 gives 1,
            // otherwise 2. For example, round 6 has 7 played and gives 1, and round 7 has 8 played
            // and gives 2.
            assertEquals(round + 1 < 2 ? 0 : round + 1 < 8 ? 1 : 2, game.level);
        }
        game.findViewById(R.id.sky_back).performClick();
        idle(0);
        // The back button pauses the game and shows quitDialog. The word's height is then
        // unchanged after 500 ms, within 0.01.
        assertTrue(game.paused && game.quitDialog.isShowing());
        float y = game.wordView.getTranslationY();
        idle(500);
        assertEquals(y, game.wordView.getTranslationY(), 0.01);
        press(game.quitDialog, R.id.dlg_cancel);
        // Cancel resumes the game; a later back press and OK finishes it.
        assertFalse(game.paused);
        game.onBackPressed();
        press(game.quitDialog, R.id.dlg_ok);
        assertTrue(game.isFinishing());
    }

    @Test
    public void targetGame_hitsInRoundsToTheAnswersAndQuit() {
        VCTargetGame game = open(VCTargetGame.class, "1");
        press(game.startDialog, R.id.dlg_ok);
        idle(500);
        assertEquals("sky", game.wordView.getText().toString());
        game.targets[slot(game.options, game.meanings[0], true)].performClick();
        idle(0);
        assertEquals(View.VISIBLE, game.targetView.getVisibility());
        // The target's background shows a_bt_target for a hit and a_bt_target_wrong for a miss,
        // with the right sound or the "Wrong" dialog.
        assertEquals(R.drawable.a_bt_target, shadowOf(game.targetView.getBackground()).getCreatedFromResId());
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.sound_correct));
        idle(1000);
        game.targets[slot(game.options, game.meanings[1], false)].performClick();
        idle(0);
        assertEquals(R.drawable.a_bt_target_wrong, shadowOf(game.targetView.getBackground()).getCreatedFromResId());
        assertEquals("Wrong: leaf = green, on a tree", dialogText());
        idle(1000);
        for (int w = 2; w < 10; w++) {
            // Targets are tapped in turn whatever is right. After words 3 and 7, a round dialog
            // must be confirmed.
            game.targets[w % 3].performClick();
            idle(1000);
            if (w == 3 || w == 7) {
                assertEquals(w == 3 ? "Round 2" : "Round 3", dialogText());
                press(game.roundDialog, R.id.dlg_ok);
            }
        }
        idle(0);
        answers(game, "TargetGame", 10);

        VCTargetGame other = open(VCTargetGame.class, "1");
        other.onBackPressed();
        press(other.quitDialog, R.id.dlg_cancel);
        assertFalse(other.isFinishing());
        other.onBackPressed();
        press(other.quitDialog, R.id.dlg_ok);
        // Leaving through quitDialog both finishes the game and sets stopped.
        assertTrue(other.isFinishing() && other.stopped);
    }

    @Test
    public void speedQuiz_45SecondsToPointsAndPrizeThenReplayOrLeave() {
        VCSpeedQuiz quiz = open(VCSpeedQuiz.class, null);
        press(quiz.startDialog, R.id.dlg_ok);
        View[] buttons = {quiz.answerButton1, quiz.answerButton2};
        for (int q = 0; q <= 12; q++)
            buttons[slot(quiz.options, quiz.meanings[q % 10], q < 12)].performClick();
        assertEquals("12", quiz.scoreView.getText().toString());
        assertEquals(View.VISIBLE, quiz.feedbackView.getVisibility());
        // The feedback mark disappears within 400 ms.
        idle(400);
        assertEquals(View.INVISIBLE, quiz.feedbackView.getVisibility());
        // After 45 seconds the timer shows 0, the answer buttons are disabled and "Time is up!"
        // shows; the result dialog follows within 1200 ms.
        idle(45000);
        assertEquals("0", quiz.timerText.getText().toString());
        assertTrue(quiz.timeUp && !quiz.answerButton1.isEnabled());
        assertEquals("Time is up!", dialogText());
        idle(1200);
        assertTrue(quiz.resultDialog.isShowing());
        assertTrue(shadowOf(quiz.soundPool).wasResourcePlayed(R.raw.sound_high_score));
        View result = quiz.resultDialog.findViewById(R.id.sp_dr_root);
        assertEquals("1300", ((TextView) result.findViewById(R.id.sp_dr_plus)).getText().toString());
        assertEquals("13", ((TextView) result.findViewById(R.id.sp_dr_minus)).getText().toString());
        assertEquals("+100", ((TextView) result.findViewById(R.id.sp_dr_bonus)).getText().toString());
        assertEquals("12", ((TextView) result.findViewById(R.id.sp_dr_star)).getText().toString());
        // A score of 12 gives the silver cup both in the result dialog and in bestView.
        assertEquals(R.drawable.a_prize_silvercup, shadowOf(result.findViewById(R.id.sp_dr_prize).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.a_prize_silvercup, shadowOf(quiz.bestView.getDrawable()).getCreatedFromResId());

        // Replay: a new 45 seconds from 0; a score under 10 plays the low sound and gives a smaller prize.
        result.findViewById(R.id.sp_dr_continuebutton).performClick();
        // Continue restarts at score 0 with the answer buttons enabled again.
        assertEquals("0", quiz.scoreView.getText().toString());
        assertTrue(quiz.answerButton1.isEnabled());
        buttons[slot(quiz.options, quiz.meanings[0], true)].performClick();
        // 47 seconds covers the new 45-second run and the result delay. One right answer plays the
        // low sound and gives grapes, while bestView keeps the earlier silver cup.
        idle(47000);
        assertTrue(shadowOf(quiz.soundPool).wasResourcePlayed(R.raw.sound_low_score));
        result = quiz.resultDialog.findViewById(R.id.sp_dr_root);
        assertEquals("1400", ((TextView) result.findViewById(R.id.sp_dr_plus)).getText().toString());
        assertEquals(R.drawable.a_prize_grapes, shadowOf(result.findViewById(R.id.sp_dr_prize).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.a_prize_silvercup, shadowOf(quiz.bestView.getDrawable()).getCreatedFromResId());
        result.findViewById(R.id.sp_dr_closebutton).performClick();
        assertTrue(quiz.isFinishing());
        // The game menu's speed quiz entry shows the best count, with no "%", and its prize.
        VCMenuGame menu = Robolectric.buildActivity(VCMenuGame.class).setup().get();
        android.widget.GridView games = menu.findViewById(R.id.game_grid);
        // The speed quiz entry is found by its index in gameTypes and inflated fresh from the
        // grid's adapter.
        View entry = games.getAdapter().getView(Arrays.asList(menu.gameTypes).indexOf("SpeedQuiz"), null, games);
        assertEquals("12", ((TextView) entry.findViewById(R.id.tvChild)).getText().toString());
        assertEquals(R.drawable.a_prize_silvercup, shadowOf(entry.findViewById(R.id.vInact).getBackground()).getCreatedFromResId());
    }

    // Options in a random order: the places tapped in turn (1, 2, 3, 1, ...) through a round do not score 100%;
    // the neighbouring level starts at another word.
    @Test
    public void placesTappedInTurnThroughARoundMiss_andTheNeighbouringLevelAsksOtherWords() {
        VCChooseImage image = open(VCChooseImage.class, "2");
        VCTargetGame target = open(VCTargetGame.class, "2");
        VCSkyWords sky = open(VCSkyWords.class, "2");
        press(target.startDialog, R.id.dlg_ok);
        press(sky.startDialog, R.id.dlg_ok);
        idle(800);
        for (int q = 0; q < 10; q++) {
            // Each game taps its positions in turn, with no regard to which option is right. Image
            // and target wait on their dialogs after questions 3 and 7.
            image.pictureViews[q % 4].performClick();
            target.targets[q % 3].performClick();
            sky.answerButtons[q % 4].performClick();
            idle(1000);
            if (q == 3 || q == 7) {
                press(image.nextDialog, R.id.dlg_ok);
                press(target.roundDialog, R.id.dlg_ok);
            }
        }
        assertTrue(image.rightCount < 10);
        assertNotEquals(target.correctList, target.givenList);
        assertNotEquals(sky.correctList, sky.givenList);
        VCSpeedQuiz quiz = open(VCSpeedQuiz.class, null);
        press(quiz.startDialog, R.id.dlg_ok);
        // Alternating the two quiz buttons for twenty questions also scores under 20.
        for (int q = 0; q < 20; q++)
            (q % 2 == 0 ? quiz.answerButton1 : quiz.answerButton2).performClick();
        assertTrue(quiz.score < 20);

        // All three games in lesson "2" ask the same first word.
        assertEquals("leaf leaf leaf", image.questionsList.get(0) + " " + target.questionsList.get(0) + " " + sky.questionsList.get(0));
        target = open(VCTargetGame.class, "1");
        sky = open(VCSkyWords.class, "1");
        press(target.startDialog, R.id.dlg_ok);
        press(sky.startDialog, R.id.dlg_ok);
        idle(800);
        assertEquals("sky sky sky", open(VCChooseImage.class, "1").wordView.getText() + " " + target.wordView.getText() + " " + sky.wordView.getText());
    }

    @Test
    public void speedQuiz_quitDialog_andSoundsLoadedFlags() {
        VCSpeedQuiz quiz = open(VCSpeedQuiz.class, null);
        VCSkyWords sky = open(VCSkyWords.class, "0");
        // One loaded sound is not enough: the sky game sets allSoundsLoaded only after both the
        // right and the wrong sound load.
        shadowOf(sky.soundPool).notifyResourceLoaded(R.raw.sound_correct, true);
        assertFalse(sky.allSoundsLoaded);
        shadowOf(sky.soundPool).notifyResourceLoaded(R.raw.sound_wrong, true);
        // The quiz flag is checked false before each of its four loads, so it turns true only
        // after the last one.
        for (int raw : new int[] {R.raw.sound_correct, R.raw.sound_wrong, R.raw.sound_low_score, R.raw.sound_high_score}) {
            assertFalse(quiz.allSoundsLoaded);
            shadowOf(quiz.soundPool).notifyResourceLoaded(raw, true);
        }
        assertTrue(quiz.allSoundsLoaded && sky.allSoundsLoaded);
        // Back on the quiz opens quitDialog: cancel keeps the quiz running and OK finishes it.
        press(quiz.startDialog, R.id.dlg_ok);
        quiz.onBackPressed();
        press(quiz.quitDialog, R.id.dlg_cancel);
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        press(quiz.quitDialog, R.id.dlg_ok);
        assertTrue(quiz.isFinishing());
    }
}
