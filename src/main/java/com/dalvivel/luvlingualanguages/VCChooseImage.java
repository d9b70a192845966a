package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

import java.util.ArrayList;

/**
 * V3 game: choose the picture that matches the word.
 */
public class VCChooseImage extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundEnabled, answerCorrect;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog feedbackDialog, nextDialog, exitDialog, retryDialog;
    public boolean dialogShowing;

    // The sound-info panel.
    public View infoButton, infoPanel;
    public long animationDuration;
    public String languageCode;

    // Results sent to VCAnswersV3, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String courseId, lessonId, topicId, sectionId;

    public static void goToNext(VCChooseImage image) {
    }

    public static void closeActivity(VCChooseImage image) {
    }

    public void restartQuiz() {
    }
}
