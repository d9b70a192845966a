package app.ui;

import android.app.Activity;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCSkyWords;
import com.dalvivel.luvlingualanguages.VCSpeedQuiz;
import com.dalvivel.luvlingualanguages.VCTargetGame;
import com.dalvivel.luvlingualanguages.VCUpgrade;
import com.dalvivel.luvlingualanguages.VCWordGuess;
import com.dalvivel.luvlingualanguages.VCWordPuzzle;
import com.dalvivel.luvlingualanguages.VCWriteQuiz;
import com.dalvivel.luvlingualanguages.XGrammarPlain;
import com.dalvivel.luvlingualanguages.XMenuGrammarNouns;
import com.dalvivel.luvlingualanguages.XMenuGrammarOther;
import com.dalvivel.luvlingualanguages.XQuizGrammarAdj;
import com.dalvivel.luvlingualanguages.XQuizGrammarJA;
import com.dalvivel.luvlingualanguages.XQuizGrammarPVerbs;
import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;
import com.dalvivel.luvlingualanguages.XQuizPhrase;

/**
 * Open/close transitions for the quiz and mini-game activities, set with
 * {@code overrideActivityTransition}.
 */
public abstract class ActivityTransitions
{
    /**
     * overrideActivityTransition exists only on Android 14 (API 34) and later, so callers must
     * check the SDK level first, as SkyWordsClickListener does.
     */
    public static void openVerbQuiz(final XQuizGrammarVerbs activity)
    {
        // The last argument 0 means no background colour is set for the transition.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closeWordGuess(final VCWordGuess activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void closeVerbQuiz(final XQuizGrammarVerbs activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void openWordGuess(final VCWordGuess activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void openAdjectiveQuiz(final XQuizGrammarAdj activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closeSpeedQuiz(final VCSpeedQuiz activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void openSkyWords(final VCSkyWords activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void openWriteQuiz(final VCWriteQuiz activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void openUpgrade(final VCUpgrade activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closeTargetGame(final VCTargetGame activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void closePhraseQuiz(final XQuizPhrase activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void openPhrasalVerbQuiz(final XQuizGrammarPVerbs activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closePhrasalVerbQuiz(final XQuizGrammarPVerbs activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void openGrammarOtherMenu(final XMenuGrammarOther activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closeGrammarPlain(final XGrammarPlain activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void openJapaneseQuiz(final XQuizGrammarJA activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void openWordPuzzle(final VCWordPuzzle activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closeAdjectiveQuiz(final XQuizGrammarAdj activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void closeWriteQuiz(final VCWriteQuiz activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void closeGrammarNounsMenu(final XMenuGrammarNouns activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void openPhraseQuiz(final XQuizPhrase activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void openTargetGame(final VCTargetGame activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closeUpgrade(final VCUpgrade activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void openGrammarPlain(final XGrammarPlain activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closeGrammarOtherMenu(final XMenuGrammarOther activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void openGrammarNounsMenu(final XMenuGrammarNouns activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closeJapaneseQuiz(final XQuizGrammarJA activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void closeWordPuzzle(final VCWordPuzzle activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    public static void openSpeedQuiz(final VCSpeedQuiz activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    public static void closeSkyWords(final VCSkyWords activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }
}
