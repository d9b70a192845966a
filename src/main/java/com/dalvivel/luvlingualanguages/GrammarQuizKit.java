package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.ui.MessageDialog;
import app.ui.ThreeChoiceQuestion;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the six grammar quizzes share: their settings, questions, the grammar_quiz layout, their dialogs,
 * sounds, and the record of each answer in the three lists sent to VCAnswersGrammar.
 */
public abstract class GrammarQuizKit extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    // Results sent to VCAnswersGrammar; extraValue is the topic position under extraKey.
    public ArrayList<String> questionsList, correctList, givenList;
    public String extraKey, languageCode;
    public int extraValue;

    public SharedPreferences prefs;
    // The GRAMMAR_TYPE extra, where the quiz is opened with one; back shows the exit dialog.
    public String grammarType;
    public Dialog exitDialog;
    public ArrayList<ThreeChoiceQuestion> questions;
    // The question shown, then the next one once answered.
    public int index;
    /**
     * This handler runs on the main thread, and onDestroy drops everything still queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    static final int[] OPTION_IDS = {R.id.gq_option1, R.id.gq_option2, R.id.gq_option3};

    // An option was chosen.
    public abstract void answer(View option);

    /**
     * From onCreate: reads the settings and the topic, loads the questions of set, shows the quiz titled for
     * type and loads the sounds (code: the SoundLoadCompleteListener's).
     */
    void createQuiz(String type, String set, int soundCode) {
        // Must come before setContentView in setUp, or the window feature request throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        languageCode = VCMenuGrammarExp.course(this, prefs);
        soundOn = prefs.getBoolean(getString(R.string.pref_sound), true);
        extraKey = getString(R.string.pos_extra);
        // With no extra, the first topic, position 0, is used.
        extraValue = getIntent().getIntExtra(extraKey, 0);
        // Questions are built before setUp, and show reads them by index.
        questions = questions(this, set, languageCode, extraValue);
        // Each answer appends one entry to all three lists, so they stay the same length and match
        // by index.
        questionsList = new ArrayList<>();
        correctList = new ArrayList<>();
        givenList = new ArrayList<>();
        // setUp sets the dark theme before setContentView, because a theme applies only to views
        // inflated after it.
        setUp(this, type, prefs.getBoolean(getString(R.string.persist_dark_mode), false), this::answer);
        soundPool = GameKit.soundPool();
        int[] ids = GameKit.loadSounds(this, soundPool, soundCode);
        correctSoundId = ids[0];
        wrongSoundId = ids[1];
    }

    @Override
    public void onBackPressed() {
        // Back never closes the quiz directly. exitDialog must be assigned before the first Back.
        exitDialog.show();
    }

    // Shows the current question: the first after the start dialog, then each next one.
    public static void startQuiz(GrammarQuizKit quiz) {
        quiz.show();
    }

    public static void exitQuiz(GrammarQuizKit quiz) {
        quiz.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued callbacks are dropped before the pool is released, so none can run against a
        // released pool.
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
    }

    /**
     * 3-choice questions of one topic: array "gq_<type>_<lang>" lists the topics by menu position (a
     * position past the topics shipped wraps round them), each topic is rows "question|answer".
     */
    static ArrayList<ThreeChoiceQuestion> questions(Activity a, String type, String lang, int position) {
        Resources res = a.getResources();
        // There is no English fallback here. A missing array gives id 0, and obtainTypedArray
        // throws.
        TypedArray topics = res.obtainTypedArray(res.getIdentifier("gq_" + type + "_" + lang, "array", a.getPackageName()));
        // For example, with 5 topics, position 7 loads topic 2. An entry with no resource id reads
        // as 0, and getStringArray throws.
        String[] rows = res.getStringArray(topics.getResourceId(position % topics.length(), 0));
        // Recycled once the id is read, so the TypedArray must not be touched after this.
        topics.recycle();
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        for (String row : rows) {
            HashMap<String, String> map = new HashMap<>();
            // Split at the first '|', so an answer may contain further pipes. A row with no '|'
            // throws StringIndexOutOfBoundsException.
            map.put("question", row.substring(0, row.indexOf('|')));
            map.put("answer", row.substring(row.indexOf('|') + 1));
            data.add(map);
        }
        // Each topic needs at least three rows.
        return ThreeChoiceQuestion.buildQuestions(data, "question", "answer");
    }

    /** Shows the quiz layout titled for the grammar type; each option button calls onAnswer. */
    static void setUp(Activity a, String type, boolean darkMode, View.OnClickListener onAnswer) {
        // The theme is set before setContentView so the layout inflates with it.
        if (darkMode) a.setTheme(android.R.style.Theme_Material);
        a.setContentView(R.layout.grammar_quiz);
        a.findViewById(R.id.gq_root).setBackgroundColor(a.getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        if (darkMode) ((TextView) a.findViewById(R.id.gq_right)).setTextColor(0xFFA5D6A7);
        if (darkMode) ((TextView) a.findViewById(R.id.gq_wrong)).setTextColor(0xFFEF9A9A);
        // An unknown type gives id 0, and setText(0) then throws Resources.NotFoundException.
        int title = a.getResources().getIdentifier("gq_title_" + type, "string", a.getPackageName());
        ((TextView) a.findViewById(R.id.gq_title)).setText(title);
        // All three buttons share one listener, and the clicked view tells the options apart.
        for (int id : OPTION_IDS) a.findViewById(id).setOnClickListener(onAnswer);
    }

    Dialog newLoadingDialog() {
        return MessageDialog.create(this, getString(R.string.gq_loading), null, null, null, null);
    }

    Dialog newIntroDialog(View.OnClickListener onStart) {
        return MessageDialog.create(this, getString(R.string.gq_intro), getString(R.string.gq_start), onStart, null, null);
    }

    Dialog newExitDialog(View.OnClickListener onYes, View.OnClickListener onNo) {
        return MessageDialog.create(this, getString(R.string.gq_exit), getString(R.string.gq_yes), onYes, getString(R.string.gq_no), onNo);
    }

    /** Shows the current question, its three choices and the progress; hides the last feedback. */
    void show() {
        // index must be below questions.size(), so callers stop before calling past the last
        // question.
        ThreeChoiceQuestion q = questions.get(index);
        ((TextView) findViewById(R.id.gq_progress)).setText(getString(R.string.gq_progress, index + 1, questions.size()));
        ((TextView) findViewById(R.id.gq_question)).setText(q.question);
        String[] choices = {q.choice1, q.choice2, q.choice3};
        for (int i = 0; i < 3; i++) {
            Button option = findViewById(OPTION_IDS[i]);
            option.setText(choices[i]);
            // Re-enables the buttons that record disabled and undoes any fading.
            option.setEnabled(true);
            option.setAlpha(1f);
            option.setVisibility(View.VISIBLE);
        }
        // Hides the previous answer's feedback.
        for (int id : new int[]{R.id.gq_right, R.id.gq_wrong, R.id.gq_answer}) findViewById(id).setVisibility(View.GONE);
    }

    /** Records the chosen option for the current question in the lists, shows right or wrong (and the right answer); true when right. */
    boolean record(View option) {
        ThreeChoiceQuestion q = questions.get(index);
        // The given answer is the button text that show set from the choice.
        String given = ((Button) option).getText().toString();
        questionsList.add(q.question);
        correctList.add(q.answer);
        givenList.add(given);
        // Disabling every option makes each question record only one answer.
        for (int id : OPTION_IDS) findViewById(id).setEnabled(false);
        // The comparison is exact string equality, so case or spacing differences count as wrong.
        boolean right = given.equals(q.answer);
        View feedback = findViewById(right ? R.id.gq_right : R.id.gq_wrong);
        // The alpha is reset in case an earlier animation faded the view.
        feedback.setAlpha(1f);
        feedback.setVisibility(View.VISIBLE);
        TextView answer = findViewById(R.id.gq_answer);
        answer.setText(q.answer);
        answer.setAlpha(1f);
        // The right answer is shown only after a wrong choice.
        answer.setVisibility(right ? View.GONE : View.VISIBLE);
        return right;
    }
}
