package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * V1 vocabulary lesson: intro, review, then questions; finishes to VCAnswers.
 */
public class VCCourseV1 extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundEnabled, answerCorrect;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    // 3 review, 4 questions.
    public int stage;
    public long fadeOutDuration, fadeInDuration;

    public View headerLayout, progressLayout;
    public RelativeLayout optionLayout1, optionLayout2, optionLayout3, footerLayout;
    public ImageView controlButton1, controlButton2, controlButton3, footerButton;
    public TextView optionText1, optionText2, optionText3;
    public boolean hasThirdControl;

    public View introLayout, introPanel;
    public View introImage1, introImage2, introImage3, introText1, introText2, introText3, introText4, introButton;
    public View reviewLayout, reviewImage, reviewText1, reviewText2, reviewText3;
    public View hintLayout, hintImage, hintPanel, hintText;

    public Dialog continueDialog, messageDialog, quitDialog;
    public boolean dialogOpen;

    // The sound-info panel.
    public View infoButton, infoPanel;
    public String languageCode;

    // Results sent to VCAnswers, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String stateKey, extraKey, thirdExtraKey;
    public int state, extraValue, thirdExtraValue;

    public static void proceed(VCCourseV1 course) {
    }

    public static void exitCourse(VCCourseV1 course) {
    }

    public void showStage() {
    }

    public void showQuestion() {
    }

    public void continueCourse() {
    }

    public void resumeCourse() {
    }
}
