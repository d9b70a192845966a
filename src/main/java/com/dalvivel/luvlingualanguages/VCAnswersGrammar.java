/*
 * Builds a grammar quiz's answer review from three parallel string lists in the intent and works
 * out the percentage answered right. It keeps the higher of that score and the stored one under a
 * key made from the course, the index of the grammar type and the topic position. The dark theme
 * is set before the layout is inflated, the list uses QuizAnswerAdapter mode 5, and the result
 * sound is started through DispatchRunnable 17 once the sample it needs has loaded.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.GrammarAnswersClickHandler;
import app.ui.QuizAnswerAdapter;
import app.ui.scroll.DispatchRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Answers review after a grammar quiz.
 */
public class VCAnswersGrammar extends Activity {

    // Rows "question", "correct", "user_answer".
    public ArrayList<HashMap<String, Object>> answerList;
    /**
     * True for the large and xlarge screen size classes.
     */
    public boolean largeScreen;

    // Picks the quiz to retry.
    public String grammarType;
    // The topic position, received under extraKey and sent back on retry.
    public String extraKey;
    public int extraValue;

    public boolean soundOff;
    public SoundPool soundPool;
    public int scorePercent, lowScoreSoundId, highScoreSoundId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        soundOff = !prefs.getBoolean(getString(R.string.pref_sound), true);
        largeScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        Intent intent = getIntent();
        grammarType = intent.getStringExtra("GRAMMAR_TYPE");
        extraKey = getString(R.string.pos_extra);
        extraValue = intent.getIntExtra(extraKey, 0);
        // Parallel lists: correct and given must be at least as long as questions.
        ArrayList<String> questions = intent.getStringArrayListExtra(getString(R.string.key_questions));
        ArrayList<String> correct = intent.getStringArrayListExtra(getString(R.string.key_correct));
        ArrayList<String> given = intent.getStringArrayListExtra(getString(R.string.key_given));
        answerList = new ArrayList<>();
        int right = 0;
        for (int i = 0; i < questions.size(); i++) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("question", questions.get(i));
            row.put("correct", correct.get(i));
            row.put("user_answer", given.get(i));
            answerList.add(row);
            // Exact, case-sensitive comparison.
            if (given.get(i).equals(correct.get(i))) right++;
        }
        // There must be at least one question; with none this divides by zero; 4 right of 6 gives
        // 66.
        scorePercent = right * 100 / questions.size();
        // The quiz's best score, under the key the grammar menus read (VCMenuGrammarExp.scores).
        String course = VCMenuGrammarExp.course(this, prefs);
        // Index of grammarType in "grammar_types_<course>", or -1 if it is not listed.
        int group = Arrays.asList(getResources().getStringArray(
                getResources().getIdentifier("grammar_types_" + course, "array", getPackageName()))).indexOf(grammarType);
        // Example: group 2 and topic 5 give "GRAMMAR_SCORE_<course>_2_5".
        String scoreKey = "GRAMMAR_SCORE_" + course + "_" + group + "_" + extraValue;
        // Only a higher score is written, so a first result of 0 leaves the key unset.
        if (scorePercent > prefs.getInt(scoreKey, 0)) prefs.edit().putInt(scoreKey, scorePercent).apply();

        boolean darkMode = prefs.getBoolean(getString(R.string.persist_dark_mode), false);
        // Set before setContentView so that the layout is inflated with this theme.
        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.answers_grammar);
        findViewById(R.id.ag_root).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        ((TextView) findViewById(R.id.ag_score)).setText(getString(R.string.gq_score, scorePercent, right, questions.size()));
        ((ListView) findViewById(R.id.ag_list)).setAdapter(new QuizAnswerAdapter(this, this, answerList, 5));
        findViewById(R.id.ag_back).setOnClickListener(new GrammarAnswersClickHandler(this, 0));
        findViewById(R.id.ag_retry).setOnClickListener(new GrammarAnswersClickHandler(this, 1));

        // The low or the high score sound plays once the one this score needs has loaded.
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        // Registered before the loads start, so no completion can be missed.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            // Example: 40 waits for the low sound, while 50 and above wait for the high one; the
            // other sample's completion does nothing.
            if (sampleId == (scorePercent < 50 ? lowScoreSoundId : highScoreSoundId))
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(17, this));
        });
        lowScoreSoundId = soundPool.load(this, R.raw.sound_low_score, 1);
        highScoreSoundId = soundPool.load(this, R.raw.sound_high_score, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy(); the sample ids are invalid from here on.
        soundPool.release();
    }
}
