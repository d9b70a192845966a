package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Answers review after a grammar quiz.
 */
public class VCAnswersGrammar extends Activity {

    // Rows "question", "correct", "user_answer".
    public ArrayList<HashMap<String, Object>> answerList;
    public boolean largeScreen;

    // Picks the quiz to retry.
    public String grammarType;
    // The topic position, received under extraKey and sent back on retry.
    public String extraKey;
    public int extraValue;

    public boolean soundOff;
    public SoundPool soundPool;
    public int scorePercent, lowScoreSoundId, highScoreSoundId;
}
