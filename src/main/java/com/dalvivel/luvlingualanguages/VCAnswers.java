/*
 * Builds an answer review list from three parallel string lists in the intent, works out the
 * percentage answered right, and stores it through VCMenuGameV3.storeScore under a key for the
 * game and language. The source and the quiz name pick both the score key and the
 * QuizAnswerAdapter row mode. The back, retry and rate controls use AnswersClickHandler codes, the
 * two dialogs come from VCCourseV1.makeDialog, and DispatchRunnable 16 is posted 500 ms after
 * creation.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.H_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.GameHelper;
import app.ui.AnswersClickHandler;
import app.ui.QuizAnswerAdapter;
import app.ui.scroll.DispatchRunnable;

/**
 * Answers review after a V1 lesson, the write quiz or the multiple-choice quiz.
 * Rows (QuizAnswerAdapter mode): a V1 unit test in its grid order (4), a practice lesson or the
 * write quiz as text (0); the multiple-choice quiz by its content: picture answers (1), a picture
 * question (2), text with the answer's picture (3), else text (0).
 */
public class VCAnswers extends Activity {

    // Rows "question", "correct", "user_answer" (and "image").
    public ArrayList<HashMap<String, String>> answerList;
    /**
     * largeScreen is true for the large and xlarge size classes.
     */
    public boolean largeScreen, darkMode;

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
    public int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        darkMode = prefs.getBoolean(getString(R.string.persist_dark_mode), false);
        largeScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        soundOff = !prefs.getBoolean(getString(R.string.pref_sound), true);
        Intent intent = getIntent();
        // Parallel lists: correct and given must be at least as long as questions.
        ArrayList<String> questions = intent.getStringArrayListExtra(getString(R.string.key_questions));
        ArrayList<String> correct = intent.getStringArrayListExtra(getString(R.string.key_correct));
        ArrayList<String> given = intent.getStringArrayListExtra(getString(R.string.key_given));
        // A missing extra leaves the "" default, which matches no source or quiz name below.
        if (intent.getStringExtra(getString(R.string.key_source)) != null) source = intent.getStringExtra(getString(R.string.key_source));
        if (intent.getStringExtra(getString(R.string.key_set_name)) != null) quizType = intent.getStringExtra(getString(R.string.key_set_name));
        stateKey = getString(R.string.key_state);
        extraKey = getString(R.string.pos_extra);
        // Without the extra, state is 1.
        state = intent.getIntExtra(stateKey, 1);
        extraValue = intent.getIntExtra(extraKey, 0);

        answerList = new ArrayList<>();
        int right = 0;
        for (int i = 0; i < questions.size(); i++) {
            HashMap<String, String> row = new HashMap<>();
            row.put("question", questions.get(i));
            row.put("correct", correct.get(i));
            row.put("user_answer", given.get(i));
            // Picture name derived from the correct answer.
            row.put("image", H_2.wordPictureName(correct.get(i)));
            answerList.add(row);
            // Exact, case-sensitive comparison.
            if (given.get(i).equals(correct.get(i))) right++;
        }
        // An empty list scores 0 instead of dividing by zero; 7 right of 9 gives 700 / 9 = 77.
        scorePercent = questions.isEmpty() ? 0 : right * 100 / questions.size();
        // The level's best score, read back by its game's level grid.
        VCMenuGameV3.storeScore(prefs, (source.equals("course") ? "CourseV1" : quizType.equals("WriteQuiz") ? "WriteQuiz" : "MultiQuiz")
                + "_" + prefs.getString(getString(R.string.pref_lang), "en"), String.valueOf(extraValue), scorePercent);
        // Only the first row is checked: course with state 2 gives 4, other course runs, the write
        // quiz and empty lists give 0, else a drawable for the correct answer gives 1, for the
        // question 2, for the answer's picture name 3.
        mode = source.equals("course") ? (state == 2 ? 4 : 0) : quizType.equals("WriteQuiz") || questions.isEmpty() ? 0
                : GameHelper.drawable(this, correct.get(0)) != 0 ? 1 : GameHelper.drawable(this, questions.get(0)) != 0 ? 2
                : GameHelper.drawable(this, H_2.wordPictureName(correct.get(0))) != 0 ? 3 : 0;

        setContentView(R.layout.activity_answers);
        ((TextView) findViewById(R.id.ans_score)).setText(getString(R.string.course_score, scorePercent));
        ((ListView) findViewById(R.id.ans_list)).setAdapter(new QuizAnswerAdapter(this, this, answerList, mode));
        findViewById(R.id.ans_back).setOnClickListener(new AnswersClickHandler(this, 0));
        findViewById(R.id.ans_retry).setOnClickListener(new AnswersClickHandler(this, 1));
        // The exit dialog has one handled button (code 2); the store dialog has codes 4 and 3.
        exitDialog = VCCourseV1.makeDialog(this, getString(R.string.course_review_first), new AnswersClickHandler(this, 2), null);
        storeDialog = VCCourseV1.makeDialog(this, getString(R.string.course_rate), new AnswersClickHandler(this, 4),
                new AnswersClickHandler(this, 3));
        findViewById(R.id.ans_rate).setOnClickListener(v -> storeDialog.show());

        // One stream, so only one score sound plays at a time.
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        lowScoreSoundId = soundPool.load(this, R.raw.sound_low_score, 1);
        highScoreSoundId = soundPool.load(this, R.raw.sound_high_score, 1);
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(16, this), 500);
        // Below API 34 the opening animation pair is set here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) overridePendingTransition(2130772017, 2130772018);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy(); the sample ids are invalid afterwards.
        soundPool.release();
        super.onDestroy();
    }

    // Asks once to look through the answers; after that leaving and retrying are allowed.
    public void showExitDialog() {
        exitDialog.show();
        completed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Below API 34 the closing animation pair is set after the back action.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) overridePendingTransition(2130772016, 2130772019);
    }
}
