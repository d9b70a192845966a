/*
 * Counts SoundPool load callbacks for many activities. When an activity's count reaches the number
 * it waits for, the listener sets that activity's ready flag and may enable a control. One
 * listener is built per activity, with a code naming it; the code decides which concrete class the
 * stored Activity is cast to, so a code paired with a different activity throws
 * ClassCastException. sampleId and status are never read, so every callback counts, whatever its
 * status.
 */
package app.ui;

import android.app.Activity;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAlphabetQuiz;
import com.dalvivel.luvlingualanguages.VCBatWordsX;
import com.dalvivel.luvlingualanguages.VCChooseImage;
import com.dalvivel.luvlingualanguages.VCCourseV1;
import com.dalvivel.luvlingualanguages.VCCourseV3;
import com.dalvivel.luvlingualanguages.VCDemo;
import com.dalvivel.luvlingualanguages.VCMiriRia;
import com.dalvivel.luvlingualanguages.VCFavorites;
import com.dalvivel.luvlingualanguages.VCGrammarQuiz;
import com.dalvivel.luvlingualanguages.VCMemoryGame;
import com.dalvivel.luvlingualanguages.VCMenuAlphabet;
import com.dalvivel.luvlingualanguages.VCMultiQuiz;
import com.dalvivel.luvlingualanguages.VCPhrasesView;
import com.dalvivel.luvlingualanguages.VCSearchWord;
import com.dalvivel.luvlingualanguages.VCSkyWords;
import com.dalvivel.luvlingualanguages.VCSpeedQuiz;
import com.dalvivel.luvlingualanguages.VCTargetGame;
import com.dalvivel.luvlingualanguages.VCWriteQuiz;
import com.dalvivel.luvlingualanguages.XQuizGrammarAdj;
import com.dalvivel.luvlingualanguages.XQuizGrammarJA;
import com.dalvivel.luvlingualanguages.XQuizGrammarPVerbs;
import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;
import com.dalvivel.luvlingualanguages.XQuizPhrase;

/**
 * SoundPool load callback shared by many activities.
 * Most activities count the loaded sounds and set a ready flag (and sometimes
 * enable a button) once enough sounds are loaded.
 * The action field selects the activity and its code path.
 */
public final class SoundLoadCompleteListener implements android.media.SoundPool.OnLoadCompleteListener {

    /**
     * Selects the cast and the threshold. Codes above 22 and negative codes are handled as 22.
     */
    public final int action;
    /**
     * Held as a plain Activity and cast in each case.
     */
    public final Activity activity;

    public SoundLoadCompleteListener(final Activity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(android.media.SoundPool soundPool, int sampleId, int status) {
        // Most cases compare the count with ==, so the flag is set on the exact callback that
        // reaches the target; later callbacks leave it set. Cases 3 and 6 use > instead and set it
        // again on every callback past the limit.
        switch (action) {
            case 0:
                VCAlphabetQuiz alphabetQuiz = (VCAlphabetQuiz) activity;
                alphabetQuiz.loadedSounds = alphabetQuiz.loadedSounds + 1;
                // Waits for four sounds: the fourth callback sets allSoundsLoaded and then checks
                // the stage.
                if (alphabetQuiz.loadedSounds == 4) {
                    alphabetQuiz.allSoundsLoaded = true;
                    // At stage 0, only startButton is enabled, and only when requiredStage is 3.
                    // Stage 1 enables nextButton and then startButton. Any other stage enables
                    // nothing.
                    if (alphabetQuiz.stage == 0) {
                        if (alphabetQuiz.requiredStage != 3) {
                            return;
                        }
                    } else if (alphabetQuiz.stage != 1) {
                        return;
                    } else {
                        alphabetQuiz.nextButton.setEnabled(true);
                    }
                    alphabetQuiz.startButton.setEnabled(true);
                }
                break;
            case 1:
                VCBatWordsX batWords = (VCBatWordsX) activity;
                batWords.loadedSounds = batWords.loadedSounds + 1;
                // Waits for seven loads.
                if (batWords.loadedSounds == 7) {
                    batWords.allSoundsLoaded = true;
                }
                break;
            case 2:
                VCChooseImage chooseImage = (VCChooseImage) activity;
                chooseImage.loadedSounds = chooseImage.loadedSounds + 1;
                if (chooseImage.loadedSounds == 2) {
                    chooseImage.allSoundsLoaded = true;
                }
                break;
            case 3:
                VCCourseV1 courseV1 = (VCCourseV1) activity;
                courseV1.loadedSounds = courseV1.loadedSounds + 1;
                // Set once more than seven sounds have loaded, so the eighth callback is the first
                // to set the flag.
                if (courseV1.loadedSounds > 7) {
                    courseV1.allSoundsLoaded = true;
                }
                break;
            case 4:
                VCCourseV3 courseV3 = (VCCourseV3) activity;
                courseV3.loadedSounds = courseV3.loadedSounds + 1;
                if (courseV3.loadedSounds == 2) {
                    courseV3.allSoundsLoaded = true;
                }
                break;
            case 5:
                VCDemo demo = (VCDemo) activity;
                // VCDemo uses each callback to step loadedSounds through its playButtons. It enables a
                // button only where enableOnLoad marks it with 1. A callback after the last button
                // leaves the activity.
                if (demo.loadedSounds < demo.playButtons.length) {
                    // enableOnLoad is indexed with the same count as playButtons, so it must be at
                    // least as long as playButtons.
                    if (demo.enableOnLoad[demo.loadedSounds] == 1) {
                        demo.playButtons[demo.loadedSounds].setBackgroundResource(R.drawable.frame_bg_button);
                        demo.playButtons[demo.loadedSounds].setEnabled(true);
                    }
                    // The count rises whether or not this button was enabled.
                    demo.loadedSounds = demo.loadedSounds + 1;
                    return;
                }
                demo.onBackPressed();
                break;
            case 6:
                VCMiriRia easyCourse = (VCMiriRia) activity;
                easyCourse.loadedSounds = easyCourse.loadedSounds + 1;
                // More than five loads are needed, so the sixth callback is the first to set the
                // flag.
                if (easyCourse.loadedSounds > 5) {
                    easyCourse.allSoundsLoaded = true;
                }
                break;
            case 7:
                VCFavorites favorites = (VCFavorites) activity;
                // One callback is enough: the first load marks the activity ready and enables
                // favoriteButton, and later loads repeat the same calls.
                favorites.ready = true;
                favorites.favoriteButton.setBackgroundResource(R.drawable.button_bg_selectable);
                favorites.favoriteButton.setEnabled(true);
                break;
            case 8:
                VCGrammarQuiz gramQuiz = (VCGrammarQuiz) activity;
                gramQuiz.loadedSounds = gramQuiz.loadedSounds + 1;
                if (gramQuiz.loadedSounds == 4) {
                    gramQuiz.allSoundsLoaded = true;
                }
                break;
            case 9:
                VCMemoryGame mem = (VCMemoryGame) activity;
                mem.loadedSounds = mem.loadedSounds + 1;
                if (mem.loadedSounds == 4) {
                    mem.allSoundsLoaded = true;
                }
                break;
            case 10:
                ((VCMenuAlphabet) activity).soundReady = true;
                break;
            case 11:
                VCMultiQuiz multiQuiz = (VCMultiQuiz) activity;
                multiQuiz.loadedSounds = multiQuiz.loadedSounds + 1;
                if (multiQuiz.loadedSounds == 4) {
                    // At four loads this sets soundsLoaded, the flag MultiQuizRunnable checks
                    // before playing a sound, and enables the next button.
                    multiQuiz.soundsLoaded = true;
                    multiQuiz.nextButton.setEnabled(true);
                }
                break;
            case 12:
                VCPhrasesView phrases = (VCPhrasesView) activity;
                // Each load raises loadedGroups, which PhrasesGroupExpandListener uses as the
                // upper bound on the groups it handles.
                phrases.loadedGroups = phrases.loadedGroups + 1;
                phrases.soundsReady = true;
                // The first load opens the first group, which plays its loaded sound.
                if (phrases.loadedGroups == 1) VCPhrasesView.openGroup(phrases, 0);
                break;
            case 13:
                VCSearchWord searchWord = (VCSearchWord) activity;
                // Like the favorites case, a single load marks the activity ready and enables the
                // search button.
                searchWord.ready = true;
                searchWord.searchButton.setBackgroundResource(R.drawable.button_bg_search);
                searchWord.searchButton.setEnabled(true);
                break;
            case 14:
                VCSkyWords skyWords = (VCSkyWords) activity;
                skyWords.loadedSounds = skyWords.loadedSounds + 1;
                // Waits for two loads.
                if (skyWords.loadedSounds == 2) {
                    skyWords.allSoundsLoaded = true;
                }
                break;
            case 15:
                VCSpeedQuiz speedQuiz = (VCSpeedQuiz) activity;
                speedQuiz.loadedSounds = speedQuiz.loadedSounds + 1;
                if (speedQuiz.loadedSounds == 4) {
                    speedQuiz.allSoundsLoaded = true;
                }
                break;
            case 16:
                VCTargetGame targetGame = (VCTargetGame) activity;
                targetGame.loadedSounds = targetGame.loadedSounds + 1;
                if (targetGame.loadedSounds == 2) {
                    targetGame.allSoundsLoaded = true;
                }
                break;
            case 17:
                VCWriteQuiz writeQuiz = (VCWriteQuiz) activity;
                writeQuiz.loadedSounds = writeQuiz.loadedSounds + 1;
                if (writeQuiz.loadedSounds == 4) {
                    writeQuiz.allSoundsLoaded = true;
                    // At four loads the write quiz also enables checkButton.
                    writeQuiz.checkButton.setEnabled(true);
                }
                break;
            case 18:
                XQuizGrammarAdj adjQuiz = (XQuizGrammarAdj) activity;
                adjQuiz.loadedSounds = adjQuiz.loadedSounds + 1;
                if (adjQuiz.loadedSounds == 4) {
                    adjQuiz.allSoundsLoaded = true;
                }
                break;
            case 19:
                XQuizGrammarJA japaneseQuiz = (XQuizGrammarJA) activity;
                japaneseQuiz.loadedSounds = japaneseQuiz.loadedSounds + 1;
                if (japaneseQuiz.loadedSounds == 4) {
                    japaneseQuiz.allSoundsLoaded = true;
                }
                break;
            case 20:
                XQuizGrammarPVerbs pverbs = (XQuizGrammarPVerbs) activity;
                pverbs.loadedSounds = pverbs.loadedSounds + 1;
                if (pverbs.loadedSounds == 4) {
                    pverbs.allSoundsLoaded = true;
                }
                break;
            case 21:
                XQuizGrammarVerbs verbs = (XQuizGrammarVerbs) activity;
                verbs.loadedSounds = verbs.loadedSounds + 1;
                if (verbs.loadedSounds == 4) {
                    verbs.allSoundsLoaded = true;
                }
                break;
            case 22:
            // Code 22 and every other unmatched code cast the activity to XQuizPhrase.
            default:
                XQuizPhrase phrase = (XQuizPhrase) activity;
                phrase.loadedSounds = phrase.loadedSounds + 1;
                if (phrase.loadedSounds == 4) {
                    phrase.allSoundsLoaded = true;
                }
                break;
        }
    }
}
