package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.dialog.DismissableDialog;
import app.ui.ScoreResult;

/**
 * The "easy" course: answers get marks and a balloon dialog, the end a score dialog.
 */
public class VCMiriRia extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    // muted: result sound off; soundEnabled: answer sounds on.
    public boolean muted, soundEnabled;
    public SoundPool soundPool;
    public int lowScoreSound, highScoreSound, correctSound, wrongSound;

    // 1 = a question with one option, marked on imgMark; else the two marks.
    public int optionCount;
    public boolean answerCorrect;
    public ImageView imgMark, firstMarkView, secondMarkView;
    public int score, scorePercent;

    // The balloon dialog shown after an answer.
    public DismissableDialog pendingDialog;
    public String avatarName, imageName;
    public CharSequence dialogText;
    public boolean stopped, hideDialog, altTheme, largeText, darkMode;
    public long nextDelay, dialogDelay;
    public int imageSize, iconSize, rowHeight, buttonSize;

    public DismissableDialog resultDialog;
    public ScoreResult result;
    public String resourceSuffix, resultImageName;

    public Dialog waitDialog, modeDialog, exitDialog;
    public boolean waitDialogShown, dialogShowing;
    // 1 = course mode, else review mode.
    public int courseMode;

    public List questions;
    public int stage, questionIndex, correctCount, wrongCount, attemptCount;
    public boolean answered, finished, showPicture;
    // Its picture is the drawable named H_2.K(currentWord).
    public String currentWord;

    public View headerView, promptView, pictureView;
    public View stageOneFirstView, stageOneSecondView, stageOneThirdView, stageOneFourthView, stageOneFifthView;
    public View stageTwoFirstView, stageTwoSecondView, stageTwoThirdView;
    public TextView stageOneButton, stageTwoButton;
    public long fadeOutDuration, fadeInDuration;

    // The step after an answer, with the balloon (its Next button) or without it.
    public static void advance(VCMiriRia course) {
    }

    public static void closeCourse(VCMiriRia course) {
    }

    public static void setViewSize(View view, int height, int width) {
        view.requestLayout();
        view.getLayoutParams().height = height;
        view.getLayoutParams().width = width;
    }

    public void startCourseMode() {
    }

    public void startReviewMode() {
    }

    public void nextQuestion() {
    }

    public void showQuestion() {
    }
}
