package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Answers review after a V3 course or game (choose image, sky words, target).
 */
public class VCAnswersV3 extends Activity {

    // Rows "question", "correct", "answer", "atype".
    public ArrayList<HashMap<String, String>> answerList;
    public boolean largeScreen, modernColors;

    // Review finished; with state 2 leaving asks first.
    public boolean completed;
    public int state;
    // The game to retry: "Course"/"CourseV3", "SkyWords", "ChooseImage" or the target game.
    public String source;
    // Start values of the game, received and sent back on retry.
    public String courseId, lessonId, topicId, sectionId;

    public Dialog exitDialog, storeDialog;

    public boolean soundOff;
    public SoundPool soundPool;
    public int scorePercent, lowScoreSoundId, highScoreSoundId;

    public void showExitDialog() {
    }
}
