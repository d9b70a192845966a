/*
 * Tests each grammar quiz started the way the grammar menu starts it, through to its answers
 * screen. fromMenu sets the language, builds a VCMenuGrammarExp, calls
 * GrammarMenuChildClickListener directly and returns the intent it started; that intent then
 * builds the quiz. After setup the looper is idled, and the start dialog's OK is clicked.
 * answerAll then answers the first question wrong and the rest right, idling after each so the
 * quiz moves on, and returns the intent for VCAnswersGrammar. The QUIZZES table is shared by three
 * tests, and the answers helper builds VCAnswersGrammar from three fixed questions.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.GrammarMenuChildClickListener;
import app.ui.ThreeChoiceQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The five grammar quizzes and VCGrammarQuiz, started as the grammar menu starts them, and VCAnswersGrammar. */
@RunWith(RobolectricTestRunner.class)
public class GrammarQuizTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The intent GrammarMenuChildClickListener sends for a click on child `child` of group `group`. */
    private Intent fromMenu(String lang, int group, int child) {
        // The language is committed before the menu is built, so the menu and listener use that
        // language's course.
        ctx.getSharedPreferences("prefs_string", 0).edit().putString(ctx.getString(R.string.pref_lang), lang).commit();
        VCMenuGrammarExp menu = Robolectric.buildActivity(VCMenuGrammarExp.class).setup().get();
        // The key and the count are set directly so the listener puts the position under pos_extra
        // and starts from a count of 0, below the six-start limit that GrammarMenusTest shows.
        menu.positionKey = menu.getString(R.string.pos_extra);
        menu.checkCount = 0;
        // The parent and view are null and the id is 0; only the group and child choose the quiz
        // and its position.
        new GrammarMenuChildClickListener(menu).onChildClick(null, null, group, child, 0);
        return shadowOf(menu).getNextStartedActivity();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock and runs any posts due by then, such as the quiz's
        // delayed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void clickDialog(int id) {
        // The click acts on the most recent dialog, and idle(0) then runs any work the click
        // posted.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(0);
    }

    @SuppressWarnings("unchecked")
    private static List<ThreeChoiceQuestion> questions(Activity quiz) throws Exception {
        // Each quiz class must expose a public field named questions. getField finds only public
        // fields and throws NoSuchFieldException otherwise.
        return (List<ThreeChoiceQuestion>) quiz.getClass().getField("questions").get(quiz);
    }

    /** Answers every question, the first one wrong; returns what the quiz opened at the end. */
    private static Intent answerAll(Activity quiz) throws Exception {
        List<ThreeChoiceQuestion> qs = questions(quiz);
        for (int i = 0; i < qs.size(); i++) {
            String question = ((TextView) quiz.findViewById(R.id.gq_question)).getText().toString();
            // The question on screen is matched by text, because the screen's order need not
            // follow the list's order.
            String answer = qs.stream().filter(q -> q.question.equals(question)).findFirst().get().answer;
            for (int id : new int[]{R.id.gq_option1, R.id.gq_option2, R.id.gq_option3}) {
                Button option = quiz.findViewById(id);
                // On the first question this clicks the first option that is not the answer; on
                // later ones it clicks the option that is the answer.
                if (option.getText().toString().equals(answer) != (i == 0)) {
                    option.performClick();
                    break;
                }
            }
            // A wrong answer shows gq_wrong and puts the correct answer in gq_answer, and a right
            // answer shows gq_right.
            TextView shown = quiz.findViewById(i == 0 ? R.id.gq_wrong : R.id.gq_right);
            assertEquals(quiz.getClass() + " " + i, View.VISIBLE, shown.getVisibility());
            if (i == 0) assertEquals(answer, ((TextView) quiz.findViewById(R.id.gq_answer)).getText().toString());
            // Waiting 1.5 s lets the quiz's delayed step run: the next question, or the answers
            // screen after the last one.
            idle(1500);
        }
        return shadowOf(quiz).getNextStartedActivity();
    }

    /**
     * Each row holds the language, the menu group, the quiz class it starts and the GRAMMAR_TYPE
     * expected on the answers intent. English group 0 gets no type from the menu, yet its answers
     * still carry course_phrases.
     */
    private static final Object[][] QUIZZES = {
            {"en", 0, VCGrammarQuiz.class, "course_phrases"}, {"en", 1, XQuizGrammarAdj.class, "adjectives"},
            {"en", 2, XQuizGrammarVerbs.class, "simp_pres"}, {"en", 3, XQuizGrammarVerbs.class, "simp_past"},
            {"en", 4, XQuizGrammarVerbs.class, "pres_cont"}, {"en", 5, XQuizGrammarPVerbs.class, "phrasal_verbs"},
            {"en", 6, XQuizPhrase.class, "phrase_quiz"}, {"ja", 0, VCGrammarQuiz.class, "course_phrases"},
            {"ja", 1, XQuizGrammarJA.class, "ja_grammar"}};

    @Test
    public void takeEachQuizFromTheMenuToItsAnswers() throws Exception {
        for (Object[] row : QUIZZES) {
            Intent intent = fromMenu((String) row[0], (Integer) row[1], 1);
            assertEquals(((Class<?>) row[2]).getName(), intent.getComponent().getClassName());
            Activity quiz = (Activity) Robolectric.buildActivity((Class<? extends Activity>) row[2], intent).setup().get();
            // Runs the posted work that shows the start dialog, so that clickDialog finds it.
            idle(0);
            clickDialog(R.id.dlg_ok);
            Intent answers = answerAll(quiz);
            assertEquals(VCAnswersGrammar.class.getName(), answers.getComponent().getClassName());
            assertEquals(row[3], answers.getStringExtra("GRAMMAR_TYPE"));
            assertEquals(1, answers.getIntExtra(ctx.getString(R.string.pos_extra), -1));
            assertEquals(row[0], answers.getStringExtra(ctx.getString(R.string.key_language)));
            // Each quiz is expected to send three given answers, one per question, and to finish
            // itself after starting the answers screen.
            assertEquals(3, answers.getStringArrayListExtra(ctx.getString(R.string.key_given)).size());
            assertTrue(quiz.isFinishing());
        }
    }

    @Test
    public void theAnswerSoundsFollowTheAnswersOnceLoaded() throws Exception {
        XQuizGrammarAdj quiz = Robolectric.buildActivity(XQuizGrammarAdj.class, fromMenu("en", 1, 0)).setup().get();
        idle(0);
        for (int raw : new int[]{R.raw.sound_correct, R.raw.sound_wrong, R.raw.sound_start})
            shadowOf(quiz.soundPool).notifyResourceLoaded(raw, true);
        // allSoundsLoaded turns true only once all four sounds have reported loading: after three
        // of them it is still false.
        assertFalse(quiz.allSoundsLoaded);
        shadowOf(quiz.soundPool).notifyResourceLoaded(R.raw.sound_click, true);
        assertTrue(quiz.allSoundsLoaded);
        clickDialog(R.id.dlg_ok);
        answerAll(quiz);
        // answerAll answers one question wrong and two right, hence one wrong sound and two
        // correct sounds.
        assertEquals(1, shadowOf(quiz.soundPool).getResourcePlaybacks(R.raw.sound_wrong).size());
        assertEquals(2, shadowOf(quiz.soundPool).getResourcePlaybacks(R.raw.sound_correct).size());
    }

    @Test
    public void theExitDialogStaysOnNoAndLeavesOnYes() {
        for (Object[] row : QUIZZES) {
            Activity quiz = (Activity) Robolectric.buildActivity((Class<? extends Activity>) row[2],
                    fromMenu((String) row[0], (Integer) row[1], 0)).setup().get();
            idle(0);
            clickDialog(R.id.dlg_ok);
            // Back opens an exit dialog in every quiz except XQuizGrammarVerbs, which finishes at
            // once. Cancel keeps the quiz open, and OK on a second back finishes it.
            quiz.onBackPressed();
            if (row[2] != XQuizGrammarVerbs.class) { // the verb quiz has no exit dialog
                clickDialog(R.id.dlg_cancel);
                assertFalse(quiz.isFinishing());
                quiz.onBackPressed();
                clickDialog(R.id.dlg_ok);
            }
            assertTrue(quiz.isFinishing());
        }
    }

    @Test
    public void theTopicPositionPicksTheQuestions() throws Exception {
        List<String> topic1 = Arrays.asList(ctx.getResources().getStringArray(R.array.gq_simp_past_en_1));
        for (int child : new int[]{1, 3}) { // two topics ship: position 3 wraps to topic 1
            Activity quiz = Robolectric.buildActivity(XQuizGrammarVerbs.class, fromMenu("en", 3, child)).setup().get();
            // The string array stores each question as "question|answer", so the pair is joined
            // the same way before the lookup.
            for (ThreeChoiceQuestion q : questions(quiz)) assertTrue(topic1.contains(q.question + "|" + q.answer));
        }
    }

    @Test
    public void aLanguageWithoutAGrammarCourseTakesTheEnglishQuizzes() throws Exception {
        // th has no grammar course of its own, so the intent and the questions come from the
        // English adjectives topic 0.
        Intent intent = fromMenu("th", 1, 0); // the menu shows the English course
        assertEquals(XQuizGrammarAdj.class.getName(), intent.getComponent().getClassName());
        List<String> topic0 = Arrays.asList(ctx.getResources().getStringArray(R.array.gq_adjectives_en_0));
        for (ThreeChoiceQuestion q : questions(Robolectric.buildActivity(XQuizGrammarAdj.class, intent).setup().get()))
            assertTrue(topic0.contains(q.question + "|" + q.answer));
    }

    private VCAnswersGrammar answers(String type, String... given) {
        Intent intent = new Intent(ctx, VCAnswersGrammar.class);
        // Three questions with correct answers goes, live and drinks, sent as position 2.
        intent.putExtra(ctx.getString(R.string.key_questions), new ArrayList<>(Arrays.asList("She ___ to school.", "We ___ in London.", "He ___ coffee.")));
        intent.putExtra(ctx.getString(R.string.key_correct), new ArrayList<>(Arrays.asList("goes", "live", "drinks")));
        intent.putExtra(ctx.getString(R.string.key_given), new ArrayList<>(Arrays.asList(given)));
        intent.putExtra(ctx.getString(R.string.pos_extra), 2);
        intent.putExtra("GRAMMAR_TYPE", type);
        return Robolectric.buildActivity(VCAnswersGrammar.class, intent).setup().get();
    }

    @Test
    public void theAnswersShowTheScoreAndEachAnswer() {
        VCAnswersGrammar answers = answers("simp_pres", "play", "live", "drinks");
        // Two of three match, and 200 / 3 truncates to 66, giving "Score: 66% (2 of 3)".
        assertEquals("Score: 66% (2 of 3)", ((TextView) answers.findViewById(R.id.ag_score)).getText().toString());
        ListView list = answers.findViewById(R.id.ag_list);
        View wrong = list.getAdapter().getView(0, null, list);
        assertEquals("play", ((TextView) wrong.findViewById(R.id.txt_answer_2)).getText().toString());
        assertEquals("goes", ((TextView) wrong.findViewById(R.id.txt_answer_3)).getText().toString());
        // A wrong row shows the given answer and also the correct one. A right row hides the
        // correct answer with GONE.
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.txt_answer_3).getVisibility());
        View right = list.getAdapter().getView(1, null, list);
        assertEquals("live", ((TextView) right.findViewById(R.id.txt_answer_2)).getText().toString());
        assertEquals(View.GONE, right.findViewById(R.id.txt_answer_3).getVisibility());
    }

    @Test
    public void retryReopensTheQuizOfEachGrammarType() {
        ctx.getSharedPreferences("prefs_string", 0).edit().putString(ctx.getString(R.string.pref_lang), "en").commit();
        for (Object[] row : QUIZZES) {
            if (row[0].equals("ja")) continue;
            // Each English type's retry must reopen that type's quiz class with the same position
            // and type, and the answers screen finishes.
            VCAnswersGrammar answers = answers((String) row[3], "goes", "live", "drinks");
            answers.findViewById(R.id.ag_retry).performClick();
            Intent retry = shadowOf(answers).getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), retry.getComponent().getClassName());
            assertEquals(2, retry.getIntExtra(ctx.getString(R.string.pos_extra), -1));
            assertEquals(row[3], retry.getStringExtra("GRAMMAR_TYPE"));
            assertTrue(answers.isFinishing());
            // Building the quiz from the retry intent checks that the intent alone is enough to
            // start it.
            Robolectric.buildActivity((Class<? extends Activity>) row[2], retry).setup();
        }
        ctx.getSharedPreferences("prefs_string", 0).edit().putString(ctx.getString(R.string.pref_lang), "ja").commit();
        // The ja_grammar retry opens XQuizGrammarJA while the language preference is ja.
        VCAnswersGrammar answers = answers("ja_grammar", "goes", "live", "drinks");
        answers.findViewById(R.id.ag_retry).performClick();
        Intent retry = shadowOf(answers).getNextStartedActivity();
        assertEquals(XQuizGrammarJA.class.getName(), retry.getComponent().getClassName());
        Robolectric.buildActivity(XQuizGrammarJA.class, retry).setup();
    }

    @Test
    public void backLeavesTheAnswers() {
        VCAnswersGrammar answers = answers("adjectives", "goes", "live", "drinks");
        answers.findViewById(R.id.ag_back).performClick();
        assertTrue(answers.isFinishing());
        assertEquals(null, shadowOf(answers).getNextStartedActivity());
    }

    @Test
    public void theScoreSoundIsLowBelowHalfHighFromHalfAndNoneWhenSoundIsOff() {
        VCAnswersGrammar low = answers("adjectives", "x", "y", "drinks");
        VCAnswersGrammar high = answers("adjectives", "goes", "y", "drinks");
        // Sound is switched off only after low and high were built, so only the third screen sees
        // it off.
        ctx.getSharedPreferences("prefs_string", 0).edit().putBoolean(ctx.getString(R.string.pref_sound), false).commit();
        VCAnswersGrammar off = answers("adjectives", "goes", "live", "drinks");
        for (VCAnswersGrammar a : new VCAnswersGrammar[]{low, high, off}) {
            // Both score sounds are reported loaded on every screen, so a missing playback can
            // only come from the score or the setting.
            shadowOf(a.soundPool).notifyResourceLoaded(R.raw.sound_low_score, true);
            shadowOf(a.soundPool).notifyResourceLoaded(R.raw.sound_high_score, true);
        }
        idle(0);
        // One of three (33%) plays the low sound, and two of three (66%) plays the high one.
        assertTrue(shadowOf(low.soundPool).wasResourcePlayed(R.raw.sound_low_score));
        assertFalse(shadowOf(low.soundPool).wasResourcePlayed(R.raw.sound_high_score));
        assertTrue(shadowOf(high.soundPool).wasResourcePlayed(R.raw.sound_high_score));
        assertFalse(shadowOf(high.soundPool).wasResourcePlayed(R.raw.sound_low_score));
        assertFalse(shadowOf(off.soundPool).wasResourcePlayed(R.raw.sound_high_score));
    }
}
