package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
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

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.GameHelper;
import app.ui.AnswersClickListener;
import app.ui.MessageDialog;
import app.ui.QuizAnswerAdapter;
import app.ui.scroll.DispatchRunnable;

/**
 * Answers review after a V3 course or game (choose image, sky words, target).
 * Extras (the one contract of its four senders): key_given, key_correct, key_questions (ArrayList<String>
 * of user's answers, correct answers, questions); key_course, key_lesson, key_set_name (topicId),
 * key_section, key_language and key_mode (the source game) as String.
 */
public class VCAnswersV3 extends Activity {

    // Rows "question", "correct", "answer", "atype".
    public ArrayList<HashMap<String, String>> answerList;
    public boolean largeScreen, darkMode;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        boolean darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        String uiLanguage = preferences.getString(getString(R.string.pref_ui_lang), "en");
        soundOff = !preferences.getBoolean(getString(R.string.pref_sound), true);
        this.darkMode = darkMode;
        largeScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        Intent intent = getIntent();
        ArrayList<String> given = intent.getStringArrayListExtra(getString(R.string.key_given));
        ArrayList<String> correct = intent.getStringArrayListExtra(getString(R.string.key_correct));
        ArrayList<String> questions = intent.getStringArrayListExtra(getString(R.string.key_questions));
        courseId = intent.getStringExtra(getString(R.string.key_course));
        lessonId = intent.getStringExtra(getString(R.string.key_lesson));
        topicId = intent.getStringExtra(getString(R.string.key_set_name));
        sectionId = intent.getStringExtra(getString(R.string.key_section));
        source = intent.getStringExtra(getString(R.string.key_mode));

        // The row type: "1" picture answers, "2" picture question, else text; Sky words and the target game ask with text.
        boolean textGame = "SkyWords".equals(source) || "TargetGame".equals(source);
        answerList = new ArrayList<>();
        int right = 0;
        for (int i = 0; i < questions.size(); i++) {
            HashMap<String, String> row = new HashMap<>();
            row.put("question", questions.get(i));
            row.put("correct", correct.get(i));
            row.put("answer", given.get(i));
            // A drawable named by the correct answer wins over one named by the question. Text
            // games are always "0".
            row.put("atype", textGame ? "0" : GameHelper.drawable(this, correct.get(i)) != 0 ? "1" : GameHelper.drawable(this, questions.get(i)) != 0 ? "2" : "0");
            answerList.add(row);
            // A point is given only for an exact, case-sensitive match.
            if (given.get(i).equals(correct.get(i))) right++;
        }
        // Integer percent, rounded down: 9 of 10 gives 90, and no questions gives 0.
        scorePercent = questions.isEmpty() ? 0 : right * 100 / questions.size();
        // The level's best score, read back by its game's level grid (course and section: the game and the language).
        VCMenuGameV3.storeScore(preferences, courseId + "_" + sectionId, lessonId, scorePercent);

        // The theme has to be set before setContentView to reach the inflated views.
        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_answers_v3);
        findViewById(R.id.answers_v3_root).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        ((TextView) findViewById(R.id.answers_v3_score)).setText(scorePercent + "%");
        findViewById(R.id.answers_v3_back).setOnClickListener(new AnswersClickListener(this, 0));
        findViewById(R.id.answers_v3_retry).setOnClickListener(new AnswersClickListener(this, 1));
        ((ListView) findViewById(R.id.answers_v3_list)).setAdapter(new QuizAnswerAdapter(this, this, answerList));
        // Set at once, so leaving here does not wait for a look through the answers.
        completed = true;

        // Leave dismisses the dialog before finishing; Stay goes to listener code 2.
        exitDialog = MessageDialog.create(this, getString(R.string.v3_leave_answers), getString(R.string.btn_leave),
                v -> {
                    exitDialog.dismiss();
                    finish();
                }, getString(R.string.btn_stay), new AnswersClickListener(this, 2));
        // The rating text is looked up per UI language as d_rateapp_<lang>, with uiLanguage
        // defaulting to "en".
        storeDialog = MessageDialog.create(this, getString(getResources().getIdentifier("d_rateapp_" + uiLanguage, "string", getPackageName())),
                getString(R.string.btn_rate), new AnswersClickListener(this, 4), getString(R.string.btn_later), new AnswersClickListener(this, 3));

        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        lowScoreSoundId = soundPool.load(this, R.raw.sound_low_score, 1);
        highScoreSoundId = soundPool.load(this, R.raw.sound_high_score, 1);
        Handler handler = new Handler(Looper.getMainLooper());
        // The score sound is started through DispatchRunnable case 18, half a second after
        // creation.
        handler.postDelayed(new DispatchRunnable(18, this), 500);
        // A full score asks for a rating.
        if (scorePercent == 100) handler.postDelayed(() -> {
            if (!isFinishing()) storeDialog.show();
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
        soundPool = null;
    }

    public void showExitDialog() {
        exitDialog.show();
    }
}
