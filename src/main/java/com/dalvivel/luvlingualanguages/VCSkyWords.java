package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

/**
 * V3 game: answer the falling words round by round; finishes to VCAnswersV3.
 */
public class VCSkyWords extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;

    public Dialog quitDialog, startDialog, feedbackDialog;
    public boolean paused, dialogShowing;
    // Delay of the first word after the start dialog.
    public long startDelay;
    // Set 300 ms after the first word.
    public boolean running;

    public View[] answerButtons;
    // gameMode (4 or 2) and roundNumber decide the level (1 or 2).
    public int gameMode, roundNumber, level;

    // Results sent to VCAnswersV3, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String courseId, lessonId, languageCode, topicId, sectionId;

    // Starts the next word or round.
    public static void nextWord(VCSkyWords words) {
    }

    public static void exitGame(VCSkyWords words) {
    }

    public void setupRound() {
    }
}
