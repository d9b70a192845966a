package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Answers review after a V1 lesson, the write quiz or the multiple-choice quiz.
 */
public class VCAnswers extends Activity {

    // Rows "question", "correct", "user_answer" (and "image").
    public ArrayList<HashMap<String, String>> answerList;
    public boolean largeScreen, modernColors;

    // Review finished; with state 2 leaving asks first.
    public boolean completed;
    public int state;
    // Where the answers came from: "course" retries VCCourseV1; quizType "WriteQuiz" VCWriteQuiz.
    public String source = "";
    public String quizType = "";
    // Start values of the quiz, received and sent back on retry.
    public String stateKey, extraKey;
    public int extraValue;

    public Dialog exitDialog, storeDialog;

    public boolean soundOff;
    public SoundPool soundPool;
    public int scorePercent, lowScoreSoundId, highScoreSoundId;

    public void showExitDialog() {
    }
}
