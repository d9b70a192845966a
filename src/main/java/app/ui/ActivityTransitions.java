/*
 * Static helpers that each set one activity's open or close animation through
 * Activity.overrideActivityTransition. That method exists only from API 34, so callers must check
 * the SDK level first, as SkyWordsClickListener does before calling closeSkyWords. Each helper
 * takes the concrete activity type and makes a single stateless call. The open/close-named helpers
 * pass R.anim resources: open pairs slide_in_left with slide_out_right, and close pairs
 * go_to_right with go_to_left. The Forward, Back, closeCourse, overrideCloseTransition and
 * applyTransition helpers pass fixed numeric ids instead. The trailing 0 is the background colour
 * argument, the value of Color.TRANSPARENT, so the default background is kept.
 */
package app.ui;

import android.app.Activity;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCGrammarQuiz;
import com.dalvivel.luvlingualanguages.VCMainActivity;
import com.dalvivel.luvlingualanguages.VCMemoryGame;
import com.dalvivel.luvlingualanguages.VCMenuAlphabet;
import com.dalvivel.luvlingualanguages.VCMenuAlphabetZH;
import com.dalvivel.luvlingualanguages.VCMenuGame;
import com.dalvivel.luvlingualanguages.VCMenuGameV3;
import com.dalvivel.luvlingualanguages.VCMenuGrammar;
import com.dalvivel.luvlingualanguages.VCMenuGrammarExp;
import com.dalvivel.luvlingualanguages.VCMenuPhrases;
import com.dalvivel.luvlingualanguages.VCMultiQuiz;
import com.dalvivel.luvlingualanguages.VCPhrasesView;
import com.dalvivel.luvlingualanguages.VCPrivacy;
import com.dalvivel.luvlingualanguages.VCSearchWord;
import com.dalvivel.luvlingualanguages.VCSettings;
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
 * Open/close transitions of the screens, set with
 * {@code overrideActivityTransition}.
 */
public abstract class ActivityTransitions
{
    /**
     * Open transition for XQuizGrammarVerbs: slide_in_left is the entering animation and
     * slide_out_right the exiting one; closeVerbQuiz sets the reverse direction.
     */
    public static void openVerbQuiz(final XQuizGrammarVerbs activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close transition for VCWordGuess, with go_to_right entering and go_to_left exiting;
     * openWordGuess covers the open side.
     */
    public static void closeWordGuess(final VCWordGuess activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Close side for XQuizGrammarVerbs, using the same go_to_right/go_to_left pair as every other
     * close-named helper.
     */
    public static void closeVerbQuiz(final XQuizGrammarVerbs activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Open side for VCWordGuess; because the type is OPEN, it only affects the transition when
     * this activity is started.
     */
    public static void openWordGuess(final VCWordGuess activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Open transition for XQuizGrammarAdj; closeAdjectiveQuiz holds the matching close pair.
     */
    public static void openAdjectiveQuiz(final XQuizGrammarAdj activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close transition for VCSpeedQuiz; openSpeedQuiz is its counterpart.
     */
    public static void closeSpeedQuiz(final VCSpeedQuiz activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Open transition for VCSkyWords; closeSkyWords is the side called from SkyWordsClickListener
     * when the game is left.
     */
    public static void openSkyWords(final VCSkyWords activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Open side for VCWriteQuiz, with slide_in_left entering and slide_out_right exiting.
     */
    public static void openWriteQuiz(final VCWriteQuiz activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Open transition for VCUpgrade; closeUpgrade sets the return animation.
     */
    public static void openUpgrade(final VCUpgrade activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close transition for VCTargetGame; openTargetGame is its counterpart.
     */
    public static void closeTargetGame(final VCTargetGame activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Close side for XQuizPhrase, the quiz that SoundPlayRunnable's default branch also serves.
     */
    public static void closePhraseQuiz(final XQuizPhrase activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Open transition for XQuizGrammarPVerbs; closePhrasalVerbQuiz follows directly after it.
     */
    public static void openPhrasalVerbQuiz(final XQuizGrammarPVerbs activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close side for XQuizGrammarPVerbs, with go_to_right entering and go_to_left exiting.
     */
    public static void closePhrasalVerbQuiz(final XQuizGrammarPVerbs activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Open transition for XMenuGrammarOther; closeGrammarOtherMenu holds the reverse.
     */
    public static void openGrammarOtherMenu(final XMenuGrammarOther activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close transition for XGrammarPlain; openGrammarPlain is its counterpart.
     */
    public static void closeGrammarPlain(final XGrammarPlain activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Open side for XQuizGrammarJA; closeJapaneseQuiz sets the close pair.
     */
    public static void openJapaneseQuiz(final XQuizGrammarJA activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Open transition for VCWordPuzzle; closeWordPuzzle is the matching close helper.
     */
    public static void openWordPuzzle(final VCWordPuzzle activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close side for XQuizGrammarAdj, pairing with openAdjectiveQuiz.
     */
    public static void closeAdjectiveQuiz(final XQuizGrammarAdj activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Close transition for VCWriteQuiz, pairing with openWriteQuiz.
     */
    public static void closeWriteQuiz(final VCWriteQuiz activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Close side for XMenuGrammarNouns; openGrammarNounsMenu sets the open pair.
     */
    public static void closeGrammarNounsMenu(final XMenuGrammarNouns activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Open transition for XQuizPhrase, pairing with closePhraseQuiz.
     */
    public static void openPhraseQuiz(final XQuizPhrase activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Open side for VCTargetGame, with slide_in_left entering and slide_out_right exiting.
     */
    public static void openTargetGame(final VCTargetGame activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close transition for VCUpgrade, pairing with openUpgrade.
     */
    public static void closeUpgrade(final VCUpgrade activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Open side for XGrammarPlain, pairing with closeGrammarPlain.
     */
    public static void openGrammarPlain(final XGrammarPlain activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close transition for XMenuGrammarOther, pairing with openGrammarOtherMenu.
     */
    public static void closeGrammarOtherMenu(final XMenuGrammarOther activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Open side for XMenuGrammarNouns, pairing with closeGrammarNounsMenu.
     */
    public static void openGrammarNounsMenu(final XMenuGrammarNouns activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close transition for XQuizGrammarJA, pairing with openJapaneseQuiz.
     */
    public static void closeJapaneseQuiz(final XQuizGrammarJA activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Close side for VCWordPuzzle, pairing with openWordPuzzle.
     */
    public static void closeWordPuzzle(final VCWordPuzzle activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    /**
     * Open transition for VCSpeedQuiz, pairing with closeSpeedQuiz.
     */
    public static void openSpeedQuiz(final VCSpeedQuiz activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_left, R.anim.slide_out_right, 0);
    }

    /**
     * Close side for VCSkyWords, used when the game is left; on older SDK levels the caller passes
     * the same pair to overridePendingTransition instead.
     */
    public static void closeSkyWords(final VCSkyWords activity)
    {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.go_to_right, R.anim.go_to_left, 0);
    }

    // The first argument of overrideActivityTransition is the transition type: open or close.
    /**
     * Forward variants pass the close type, so they style the exit animation when the activity finishes
     * and returns forward to its caller's screen; they are called on API 34 and above in place of
     * overridePendingTransition.
     */
    public static void phrasesViewForward(VCPhrasesView activity) {
        // 2130772016 is passed as the enter animation and 2130772019 as the exit animation; every
        // helper with the close type and numeric ids uses exactly this pair.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Forward helper for VCPrivacy; privacyBack sets its open side.
     */
    public static void privacyForward(VCPrivacy activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Forward helper for VCSearchWord; searchWordBack sets its open side.
     */
    public static void searchWordForward(VCSearchWord activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Forward helper for VCSettings, with the same close type and numeric pair.
     */
    public static void settingsForward(VCSettings activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Forward helper for VCGrammarQuiz; grammarQuizBack is its counterpart.
     */
    public static void grammarQuizForward(VCGrammarQuiz activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Forward helper for VCMainActivity; it is the only one of these with no Back variant.
     */
    public static void mainForward(VCMainActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Forward helper for VCMemoryGame; memoryGameBack sets its open side.
     */
    public static void memoryGameForward(VCMemoryGame activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Back variants pass the open type, setting the enter animation with the reverse pair of animation
     * resources used by the forward variants.
     */
    public static void alphabetBack(VCMenuAlphabet activity) {
        // 2130772017 enters and 2130772018 exits under the open type; every Back helper passes
        // this exact pair.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void alphabetZhBack(VCMenuAlphabetZH activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void menuGameBack(VCMenuGame activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    /**
     * This Forward helper sits among the Back ones but uses the close type and the forward pair;
     * menuGameV3Back is its counterpart.
     */
    public static void menuGameV3Forward(VCMenuGameV3 activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    public static void menuGrammarBack(VCMenuGrammar activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void grammarExpForward(VCMenuGrammarExp activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    public static void phrasesMenuForward(VCMenuPhrases activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Back helper for VCMultiQuiz; multiQuizForward appears near the end of the class.
     */
    public static void multiQuizBack(VCMultiQuiz activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void phrasesViewBack(VCPhrasesView activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void privacyBack(VCPrivacy activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void searchWordBack(VCSearchWord activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void settingsBack(VCSettings activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void skyWordsForward(VCSkyWords activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    public static void grammarQuizBack(VCGrammarQuiz activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void memoryGameBack(VCMemoryGame activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void alphabetForward(VCMenuAlphabet activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    public static void alphabetZhForward(VCMenuAlphabetZH activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    public static void menuGameForward(VCMenuGame activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    public static void menuGameV3Back(VCMenuGameV3 activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void menuGrammarForward(VCMenuGrammar activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    public static void grammarExpBack(VCMenuGrammarExp activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void phrasesMenuBack(VCMenuPhrases activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772017, 2130772018, 0);
    }

    public static void multiQuizForward(VCMultiQuiz activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Not named Forward, but it makes the same close-type call with the forward pair, here for
     * VCCourseV1.
     */
    public static void closeCourse(com.dalvivel.luvlingualanguages.VCCourseV1 activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Same call as closeCourse, for VCCourseV3.
     */
    public static void closeCourseV3(com.dalvivel.luvlingualanguages.VCCourseV3 activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * overrideCloseTransition is overloaded for VCChooseImage and VCMiriRia; Java picks the
     * overload from the argument's static type, and both overloads make the same close-type call.
     */
    public static void overrideCloseTransition(com.dalvivel.luvlingualanguages.VCChooseImage activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    public static void overrideCloseTransition(com.dalvivel.luvlingualanguages.VCMiriRia activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }

    /**
     * Despite its generic name, this applies only the close type with the forward pair, for
     * VCAlphabetQuiz.
     */
    public static void applyTransition(com.dalvivel.luvlingualanguages.VCAlphabetQuiz activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772016, 2130772019, 0);
    }
}
