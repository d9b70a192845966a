package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

import java.util.ArrayList;

/**
 * V3 game: hit the target that matches the word; finishes to VCAnswersV3.
 */
public class VCTargetGame extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    // The last hit was right; targetView shows it.
    public boolean hitCorrect;
    public View targetView;
    // Blocks the sound and the next step.
    public boolean stopped;

    public Dialog feedbackDialog, quitDialog, startDialog, roundDialog;
    public boolean dialogShowing;

    // Results sent to VCAnswersV3, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String courseId, lessonId, languageCode, topicId, sectionId;

    public static void continueGame(VCTargetGame game) {
    }

    public static void exitGame(VCTargetGame game) {
    }

    public void nextTarget() {
    }
}
