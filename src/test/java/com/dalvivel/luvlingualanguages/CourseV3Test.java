/*
 * Robolectric tests that drive a three-question VCCourseV3 lesson into its VCAnswersV3 results
 * screen and back, check the results screen for each source game, and play the easy course
 * VCMiriRia opened from the VCMenuGame lesson grid. Each test builds an activity from an intent,
 * clicks dialog or view buttons, advances the main looper with idle so that delayed steps run, and
 * then reads the activity's public fields and the next started activity. Intents carry the lesson,
 * course and section keys from one screen to the next. Scores saved by one activity are read back
 * from a freshly built menu activity in the same test.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.ui.GradeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** VCCourseV3 and its answers (VCAnswersV3), and the easy course VCMiriRia. */
@RunWith(RobolectricTestRunner.class)
public class CourseV3Test {


    private static Context ctx() {
        // Application context, used both to build intents and to resolve the string-resource extra
        // keys.
        return RuntimeEnvironment.getApplication();
    }

    private static void idle(long ms) {
        // Posted and delayed work in the activities only runs when the main looper is idled, so
        // each wait must reach past the delay it expects, for example 1200 ms to get past answer
        // feedback.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void click(Dialog dialog, int id) {
        // Finds the view inside the dialog's own layout, so the id must belong to that dialog.
        dialog.findViewById(id).performClick();
    }

    private static String key(int id) {
        // Extra keys are string resources, so the tests and the activities read the same key
        // names.
        return ctx().getString(id);
    }

    // What the course menu sends: the lesson and the ids passed through to the answers.
    private static Intent v3Intent() {
        // Lesson "2" and course "c1" are later checked on the retry intent that the answers screen
        // sends back.
        return new Intent(ctx(), VCCourseV3.class).putExtra(key(R.string.key_course), "c1")
                .putExtra(key(R.string.key_lesson), "2").putExtra(key(R.string.key_section), "s1");
    }

    private static void answer(VCCourseV3 course, boolean right) {
        // Tags of the option views hold answer strings, so comparing each tag with the current
        // question's answer tells a right option from a wrong one.
        String correct = course.questions.get(course.questionIndex).answer;
        for (TextView option : course.optionViews) {
            // Clicks the first option whose match equals the wanted outcome; if none matches,
            // nothing is clicked.
            if (option.getTag().equals(correct) == right) {
                option.performClick();
                break;
            }
        }
        // 1200 ms lets the feedback close and the next question or dialog appear.
        idle(1200);
    }

    @Test
    public void v3SetWithFeedbackFinishesToAnswersAndRetries() {
        VCCourseV3 course = Robolectric.buildActivity(VCCourseV3.class, v3Intent()).setup().get();
        // The start dialog appears only after a short delay, so the looper is idled before the
        // dialog is checked.
        idle(300);
        assertSame(course.startDialog, ShadowDialog.getLatestDialog());
        click(course.startDialog, R.id.dlg_ok);
        // The first option is clicked without knowing whether it is right, so the sound check uses
        // answerCorrect to pick the expected sound.
        course.optionViews[0].performClick();
        assertTrue(course.feedbackDialog.isShowing());
        idle(1200);
        assertTrue(shadowOf(course.soundPool).wasResourcePlayed(course.answerCorrect ? R.raw.sound_correct : R.raw.sound_wrong));
        assertFalse(course.feedbackDialog.isShowing());
        // Half way (1 of 3) a message; its button goes on.
        assertTrue(course.messageDialog.isShowing());
        click(course.messageDialog, R.id.dlg_ok);
        // After one answer the progress reads "2 / 3", so the set has three questions.
        assertEquals("2 / 3", course.progressView.getText().toString());
        // One wrong and one right answer use up the last two questions, which brings up the
        // continue dialog.
        answer(course, false);
        answer(course, true);
        assertTrue(course.continueDialog.isShowing());
        click(course.continueDialog, R.id.dlg_ok);
        // idle(0) runs the work posted with no delay by the OK click, which starts the next
        // activity.
        idle(0);
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(VCAnswersV3.class.getName(), next.getComponent().getClassName());
        assertTrue(course.isFinishing());

        // Builds the results screen from the exact intent the course sent.
        VCAnswersV3 answers = Robolectric.buildActivity(VCAnswersV3.class, next).setup().get();
        // Rows: picture answers (1), a picture question (2), text (0).
        ListView list = answers.findViewById(R.id.answers_v3_list);
        // Keys each row's type by its question text, so the check does not depend on row order.
        HashMap<String, String> types = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            HashMap<String, String> row = answers.answerList.get(i);
            types.put(row.get("question"), row.get("atype"));
            // A null convertView makes the adapter inflate a fresh row; only rows of type "2" show
            // the question image.
            View view = list.getAdapter().getView(i, null, list);
            assertEquals(row.get("atype").equals("2") ? View.VISIBLE : View.INVISIBLE, view.findViewById(R.id.img_question).getVisibility());
        }
        // Joining the three types lets one assertion check every row.
        assertEquals("1" + "2" + "0", types.get("the dog") + types.get("apple") + types.get("small"));
        answers.findViewById(R.id.answers_v3_retry).performClick();
        Intent retry = shadowOf(answers).getNextStartedActivity();
        assertEquals(VCCourseV3.class.getName(), retry.getComponent().getClassName());
        assertEquals("2", retry.getStringExtra(key(R.string.key_lesson)));
        assertEquals("c1", retry.getStringExtra(key(R.string.key_course)));
        assertTrue(answers.isFinishing());
    }

    @Test
    public void v3InfoPanelAndQuitDialog() {
        VCCourseV3 course = Robolectric.buildActivity(VCCourseV3.class, v3Intent()).setup().get();
        course.infoButton.performClick();
        assertEquals(View.VISIBLE, course.infoPanel.getVisibility());
        assertEquals("Sound\nOn/Off", ((TextView) course.infoPanel.findViewById(R.id.info_text)).getText().toString());
        course.infoPanel.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, course.infoPanel.getVisibility());
        course.onBackPressed();
        click(course.quitDialog, R.id.dlg_cancel);
        assertFalse(course.quitDialog.isShowing() || course.dialogOpen || course.isFinishing());
        course.onBackPressed();
        click(course.quitDialog, R.id.dlg_ok);
        assertTrue(course.isFinishing());
    }

    /**
     * Two questions: the first given answer "cat" is always right, and the second is right only
     * when given equals "blue, above us", so the score is 50 or 100. The source name is passed as
     * both mode and course.
     */
    private static VCAnswersV3 answers(String source, String given) {
        ArrayList<String> questions = new ArrayList<>(Arrays.asList("the cat", "big"));
        Intent intent = new Intent(ctx(), VCAnswersV3.class).putExtra(key(R.string.key_questions), questions)
                .putExtra(key(R.string.key_correct), new ArrayList<>(Arrays.asList("cat", "blue, above us")))
                .putExtra(key(R.string.key_given), new ArrayList<>(Arrays.asList("cat", given)))
                .putExtra(key(R.string.key_mode), source).putExtra(key(R.string.key_lesson), "3")
                .putExtra(key(R.string.key_course), source).putExtra(key(R.string.key_section), "en"); // as the level grid sends
        return Robolectric.buildActivity(VCAnswersV3.class, intent).setup().get();
    }

    // The row type follows the source game: "cat" has a picture, but Sky words and the target game ask with text.
    @Test
    public void answersRetryOpensTheSourceGame() {
        // Each route holds the source name, the class that retry should open, and the expected
        // type of the "the cat" row.
        Object[][] routes = {{"Course", VCCourseV3.class, "1"}, {"SkyWords", VCSkyWords.class, "0"},
                {"ChooseImage", VCChooseImage.class, "1"}, {"TargetGame", VCTargetGame.class, "0"}};
        for (Object[] route : routes) {
            VCAnswersV3 answers = answers((String) route[0], "small");
            // One right answer out of two gives 50.
            assertEquals(50, answers.scorePercent);
            assertEquals(route[2], answers.answerList.get(0).get("atype"));
            answers.findViewById(R.id.answers_v3_retry).performClick();
            Intent retry = shadowOf(answers).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), retry.getComponent().getClassName());
            assertEquals("3", retry.getStringExtra(key(R.string.key_lesson)));
        }
        // The level's best score shows in its game's level grid.
        Intent grid = new Intent(ctx(), VCMenuGameV3.class).putExtra(key(R.string.key_game), "TargetGame");
        // The TargetGame route runs last, so its 50% is the value expected at item 3 of that
        // game's grid.
        assertEquals("50%", Robolectric.buildActivity(VCMenuGameV3.class, grid).setup().get().items.get(3).percent);
    }

    // A wrong text row on the default 320x470dp screen: the given and the correct answer, each whole beside its mark.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void answersTextRowShowsBothAnswersAndTheirMarks() {
        // Native graphics mode gives real measured widths and line counts; the given answer "a red
        // fruit" makes the second row wrong.
        ListView list = answers("TargetGame", "a red fruit").findViewById(R.id.answers_v3_list);
        // getChildAt only returns rows that have been laid out on the screen; index 1 is the "big"
        // question.
        View row = list.getChildAt(1);
        // Each pair is a mark image and the text beside it: the mark must be shown with a width
        // above zero, and the text must fit on one line.
        for (int[] pair : new int[][] {{R.id.img_correctfalse_v3_txt, R.id.txt_answer_3_user}, {R.id.img_correcttofalse_v3_txt, R.id.txt_answer_3_correct}}) {
            assertTrue(row.findViewById(pair[0]).isShown() && row.findViewById(pair[0]).getWidth() > 0);
            assertEquals(1, ((TextView) row.findViewById(pair[1])).getLineCount());
        }
        assertEquals("blue, above us", ((TextView) row.findViewById(R.id.txt_answer_3_correct)).getText().toString());
    }

    @Test
    public void answersFullScoreAsksForRatingAndUnfinishedAsksBeforeLeaving() {
        // Both answers right give 100%, which after 1100 ms plays the high-score sound and opens
        // the store dialog.
        VCAnswersV3 answers = answers("SkyWords", "blue, above us");
        idle(1100);
        assertTrue(shadowOf(answers.soundPool).wasResourcePlayed(R.raw.sound_high_score));
        assertTrue(answers.storeDialog.isShowing());
        click(answers.storeDialog, R.id.dlg_ok);
        Intent rate = shadowOf(answers).getNextStartedActivity();
        // The rating intent targets the market details URI for this app's package.
        assertEquals("market://details?id=" + ctx().getPackageName(), rate.getData().toString());
        assertFalse(answers.storeDialog.isShowing());

        // Setting completed and state directly makes the back button ask through the exit dialog;
        // cancelling it keeps the screen open.
        answers.completed = false;
        answers.state = 2;
        answers.findViewById(R.id.answers_v3_back).performClick();
        assertTrue(answers.exitDialog.isShowing());
        click(answers.exitDialog, R.id.dlg_cancel);
        assertFalse(answers.exitDialog.isShowing() || answers.isFinishing());
    }

    // Lesson 3 of the easy course, opened from the lesson grid of the courses menu.
    private static VCMiriRia easyCourse(boolean balloon) {
        // Position 2 of the course grid opens lesson 3.
        VCMenuGame menu = Robolectric.buildActivity(VCMenuGame.class).setup().get();
        ((GridView) menu.findViewById(R.id.course_grid)).performItemClick(null, 2, 2);
        VCMiriRia course = Robolectric.buildActivity(VCMiriRia.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertSame(course.modeDialog, ShadowDialog.getLatestDialog());
        // Without the balloon, cancel is clicked before OK, and hideDialog then ends up true.
        if (!balloon) click(course.modeDialog, R.id.dlg_cancel);
        click(course.modeDialog, R.id.dlg_ok);
        assertEquals(!balloon, course.hideDialog);
        // The stage-one button shows a wait dialog that closes within 1000 ms, and the course then
        // moves to stage 2.
        course.stageOneButton.performClick();
        assertTrue(course.waitDialog.isShowing());
        idle(1000);
        assertFalse(course.waitDialog.isShowing());
        assertEquals(2, course.stage);
        assertEquals(View.GONE, course.stageOneButton.getVisibility());
        return course;
    }

    @Test
    public void neighbouringEasyLessonsTeachOtherWords() {
        VCMenuGame menu = Robolectric.buildActivity(VCMenuGame.class).setup().get();
        HashSet<String> words = new HashSet<>();
        // Opens grid positions 2 and 3 and collects every word shown; the union must hold ten
        // distinct words.
        for (int lesson = 2; lesson < 4; lesson++) {
            ((GridView) menu.findViewById(R.id.course_grid)).performItemClick(null, lesson, lesson);
            VCMiriRia course = Robolectric.buildActivity(VCMiriRia.class, shadowOf(menu).getNextStartedActivity()).setup().get();
            for (TextView word : course.wordViews) words.add(word.getText().toString());
        }
        assertEquals(10, words.size());
    }

    // Answers the question on screen, right or wrong; the marks show at once.
    private static void answer(VCMiriRia course, boolean right) {
        (right == (course.rightOption == 1) ? course.optionOneView : course.optionTwoView).performClick();
        idle(10);
        // Single-option questions mark markView; the others mark secondMarkView.
        assertEquals(View.VISIBLE, (course.optionCount == 1 ? course.markView : course.secondMarkView).getVisibility());
    }

    @Test
    public void easyCourseBalloonNextToScoreDialogThenRetry() {
        VCMiriRia course = easyCourse(true);
        boolean wrongDone = false;
        int score = 0;
        for (int i = 0; i < 5; i++) {
            // A wrong answer is given once, on the first question with more than one option; every
            // other answer is right. Each right answer adds 10 points.
            boolean right = course.optionCount == 1 || wrongDone;
            wrongDone |= !right;
            answer(course, right);
            score += right ? 10 : 0;
            assertEquals(score, course.score);
            // 900 ms brings up the balloon dialog, whose text is formatted with the current word.
            idle(900);
            assertTrue(course.pendingDialog.isShowing());
            assertEquals(course.getString(right ? R.string.easy_right : R.string.easy_wrong, course.currentWord),
                    ((TextView) course.pendingDialog.findViewById(R.id.txtDialog)).getText().toString());
            click(course.pendingDialog, R.id.imgBtnNext);
            idle(400);
            assertFalse(course.pendingDialog.isShowing());
        }
        assertTrue(course.finished);
        // Five questions with one wrong give 4 of 5, that is 80%.
        assertEquals(80, course.scorePercent);
        assertEquals("a_easy_stars2", course.resultImageName);
        // A freshly built menu shows the saved 80% at grid position 2, the same position the
        // lesson was opened from.
        assertEquals("80%", ((GradeItem) Robolectric.buildActivity(VCMenuGame.class).setup().get().courseAdapter.items.get(2)).percent);
        assertSame(course.resultDialog, ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(course.soundPool).wasResourcePlayed(R.raw.sound_high_score));
        // The second result button restarts the lesson: after 1000 ms the stage is back to 1, the
        // counters are zero and the options are hidden.
        click(course.resultDialog, R.id.dialog_course_result_button2);
        idle(1000);
        assertEquals(1, course.stage);
        assertEquals(0, course.questionIndex + course.correctCount + course.attemptCount);
        assertEquals(View.VISIBLE, course.stageOneButton.getVisibility());
        assertEquals(View.GONE, course.optionOneView.getVisibility());
        assertEquals(View.INVISIBLE, course.firstMarkView.getVisibility());
    }

    @Test
    public void easyCourseWithoutBalloonGoesOnAndLeavesFromTheScoreDialog() {
        // With 290 easy points already stored, this run's points must set newAchievement.
        ctx().getSharedPreferences("prefs_string", 0).edit().putInt(key(R.string.pref_easy_points), 290).apply();
        VCMiriRia course = easyCourse(false);
        for (int i = 0; i < 5; i++) {
            answer(course, true);
            idle(1200);
            assertEquals(i + 1, course.questionIndex);
            // Without the balloon no dialog is created, and each question moves on by itself
            // within 1200 ms.
            assertEquals(null, course.pendingDialog);
        }
        assertTrue(course.result.newAchievement);
        TextView title = course.resultDialog.findViewById(R.id.dialog_course_result_title);
        assertEquals("Congratulations!\nNew achievement!", title.getText().toString());
        // The first result button leaves the course.
        click(course.resultDialog, R.id.dialog_course_result_button1);
        assertTrue(course.isFinishing());
    }

    @Test
    public void easyCourseWrongMarkAndExitDialog() {
        VCMiriRia course = easyCourse(true);
        // Answers the single-option questions correctly until a two-option question comes up, so
        // that a wrong answer can be given there.
        while (course.optionCount == 1) {
            answer(course, true);
            idle(900);
            click(course.pendingDialog, R.id.imgBtnNext);
            idle(400);
        }
        answer(course, false);
        // A wrong answer on a two-option question shows firstMarkView.
        assertEquals(View.VISIBLE, course.firstMarkView.getVisibility());
        assertFalse(course.answerCorrect);
        // The stage-two button opens the exit dialog; cancelling it clears dialogShowing, and a
        // back press opens it again.
        course.stageTwoButton.performClick();
        assertTrue(course.exitDialog.isShowing());
        click(course.exitDialog, R.id.dlg_cancel);
        assertFalse(course.dialogShowing || course.isFinishing());
        course.onBackPressed();
        click(course.exitDialog, R.id.dlg_ok);
        assertTrue(course.isFinishing());
    }
}
