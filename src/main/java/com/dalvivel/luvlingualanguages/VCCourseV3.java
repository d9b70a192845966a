/*
 * Runs a three-choice quiz over one of two string sets, picked by the lesson number, and logs each
 * answer for the results screen. onCreate reads the preferences and intent extras, builds the
 * questions, wires the option, info and back views, loads the two feedback sounds and draws the
 * first question. A tap on an option goes to answer, which logs the question, the correct answer
 * and the given answer, advances questionIndex, shows a feedback dialog and posts the next steps
 * to the main thread as CourseV3ActionRunnable actions. nextQuestion then picks the end dialog,
 * the one-time half-way dialog or the next question. answer and onBackPressed do nothing while
 * dialogOpen is set, and continueCourse is the one method here that clears it.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.GameHelper;
import app.ui.CourseV3ActionRunnable;
import app.ui.CourseV3ClickListener;
import app.ui.MessageDialog;
import app.ui.ThreeChoiceQuestion;
import app.ui.SoundLoadCompleteListener;

/**
 * V3 course: question sets with feedback; finishes to VCAnswersV3.
 */
public class VCCourseV3 extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn, answerCorrect;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog feedbackDialog, startDialog, messageDialog, quitDialog, continueDialog;
    // One flag for all its dialogs.
    public boolean dialogOpen;

    // The sound-info panel.
    public View infoButton, infoPanel;
    public long fadeInDuration;
    public String languageCode;

    // Results sent to VCAnswersV3, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String courseId, lessonId, topicId, sectionId;

    public SharedPreferences preferences;
    public boolean darkMode;
    // The set: array "v3_set_1" or "v3_set_2" (by lessonId) of "question|answer" items, each with three choices (ThreeChoiceQuestion);
    // questionIndex is the question on screen; halfShown: the half-way message was shown.
    public ArrayList<ThreeChoiceQuestion> questions;
    public int questionIndex;
    public boolean halfShown;
    public TextView progressView, promptView;
    public ImageView pictureView;
    public TextView[] optionViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Same prefs_string file that VCDemo reads; dark mode is off, sound is on and the
        // interface language is "en" when a key is missing.
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        soundOn = preferences.getBoolean(getString(R.string.pref_sound), true);
        // Suffix of the interface texts (is_sa_, is_on_, is_off_).
        languageCode = preferences.getString(getString(R.string.pref_ui_lang), "en");

        Intent intent = getIntent();
        courseId = intent.getStringExtra(getString(R.string.key_course));
        lessonId = intent.getStringExtra(getString(R.string.key_lesson));
        topicId = intent.getStringExtra(getString(R.string.key_set_name));
        sectionId = intent.getStringExtra(getString(R.string.key_section));
        // A missing lesson extra falls back to "1"; a lesson value that is not a whole number
        // makes the parseInt below throw.
        if (lessonId == null) lessonId = "1";
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // Two sets ship: the levels take them in turn.
        int set = (Integer.parseInt(lessonId) + 1) % 2 + 1;
        for (String[] item : GameKit.rows(this, "v3_set", String.valueOf(set))) {
            HashMap<String, String> row = new HashMap<>();
            // item[0] and item[1] are stored under "q" and "a", the same keys that buildQuestions
            // is told to read.
            row.put("q", item[0]);
            row.put("a", item[1]);
            rows.add(row);
        }
        questions = ThreeChoiceQuestion.buildQuestions(rows, "q", "a");
        questionsList = new ArrayList<>();
        correctList = new ArrayList<>();
        givenList = new ArrayList<>();
        fadeInDuration = 300;

        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_course_v3);
        findViewById(R.id.v3_root).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        progressView = findViewById(R.id.v3_progress);
        promptView = findViewById(R.id.v3_prompt);
        pictureView = findViewById(R.id.v3_picture);
        // These three views match choice1, choice2 and choice3 in showQuestion; a click reads the
        // view tag rather than its text, so an option shown as a picture still answers with its
        // name.
        optionViews = new TextView[]{findViewById(R.id.v3_option1), findViewById(R.id.v3_option2), findViewById(R.id.v3_option3)};
        for (TextView option : optionViews) option.setOnClickListener(v -> answer((String) v.getTag()));
        infoButton = findViewById(R.id.v3_info);
        infoPanel = findViewById(R.id.v3_info_panel);
        infoButton.setOnClickListener(new CourseV3ClickListener(this, 1));
        findViewById(R.id.v3_back).setOnClickListener(v -> onBackPressed());

        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 4));
        correctSoundId = soundPool.load(this, R.raw.sound_correct, 1);
        wrongSoundId = soundPool.load(this, R.raw.sound_wrong, 1);

        // The start dialog only dismisses itself; the buttons of the half-way and quit dialogs go
        // to CourseV3ClickListener codes 0, 3 and 4.
        startDialog = MessageDialog.create(this, getString(R.string.v3_start, questions.size()), getString(R.string.btn_start),
                v -> startDialog.dismiss(), null, null);
        messageDialog = MessageDialog.create(this, getString(R.string.v3_half), getString(R.string.btn_continue),
                new CourseV3ClickListener(this, 0), null, null);
        quitDialog = MessageDialog.create(this, getString(R.string.v3_quit), getString(R.string.btn_leave),
                new CourseV3ClickListener(this, 3), getString(R.string.btn_stay), new CourseV3ClickListener(this, 4));

        // The first question is drawn before the action posted for 200 ms later, and get(0) throws
        // if the set is empty.
        showQuestion();
        new Handler(Looper.getMainLooper()).postDelayed(new CourseV3ActionRunnable(this, 4), 200);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly because super is not called; it only opens the
        // quit dialog, and only when no dialog is up.
        if (!dialogOpen) {
            dialogOpen = true;
            quitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
        // Nulled after release so this field no longer refers to the released pool.
        soundPool = null;
    }

    // A question or option that names a drawable shows as that picture.
    public void showQuestion() {
        ThreeChoiceQuestion question = questions.get(questionIndex);
        // Worked: questionIndex 0 of a 10-question set shows "1 / 10".
        progressView.setText((questionIndex + 1) + " / " + questions.size());
        int picture = GameHelper.drawable(this, question.question);
        // A drawable id of 0 means the name is shown as text; any other id shows the picture and
        // blanks the text.
        promptView.setText(picture == 0 ? question.question : "");
        pictureView.setVisibility(picture == 0 ? View.GONE : View.VISIBLE);
        // An id of 0 clears the background, which leaves the text prompt bare.
        pictureView.setBackgroundResource(picture);
        String[] options = {question.choice1, question.choice2, question.choice3};
        for (int i = 0; i < optionViews.length; i++) {
            String option = options[i];
            int id = GameHelper.drawable(this, option);
            optionViews[i].setTag(option);
            optionViews[i].setText(id == 0 ? option : "");
            // A picture option uses its drawable as the background, and a text option uses the
            // blue button that matches the theme.
            optionViews[i].setBackgroundResource(id != 0 ? id : darkMode ? R.drawable.blue_button_dark : R.drawable.blue_button);
        }
    }

    // Records the answer, shows the feedback with its sound, closes it and goes on.
    public void answer(String option) {
        // Taps made while a dialog is up are dropped, so each question is logged once.
        if (dialogOpen) return;
        dialogOpen = true;
        ThreeChoiceQuestion question = questions.get(questionIndex);
        // The three lists grow together, one entry per answer, so index i refers to the same
        // question in each.
        questionsList.add(question.question);
        correctList.add(question.answer);
        givenList.add(option);
        answerCorrect = option.equals(question.answer);
        // Advanced before the feedback, so nextQuestion compares the number of answered questions
        // with the set size.
        questionIndex++;
        feedbackDialog = MessageDialog.create(this, answerCorrect ? getString(R.string.v3_right) : getString(R.string.v3_wrong, question.answer),
                null, null, null, null);
        feedbackDialog.show();
        Handler handler = new Handler(Looper.getMainLooper());
        // Action 6 runs at once, action 0 after 1000 ms, and action 2 or 3 (chosen by correctness)
        // 100 ms after that.
        handler.post(new CourseV3ActionRunnable(this, 6));
        handler.postDelayed(new CourseV3ActionRunnable(this, 0), 1000);
        handler.postDelayed(new CourseV3ActionRunnable(this, answerCorrect ? 2 : 3), 1100);
    }

    // After the feedback: the end of the set, the half-way message, or the next question.
    public static void nextQuestion(VCCourseV3 course) {
        // All questions answered: right counts the given entries that equal the correct ones, so 7
        // matches out of 10 fill the done text with 7 and 10.
        if (course.questionIndex == course.questions.size()) {
            int right = 0;
            for (int i = 0; i < course.givenList.size(); i++) {
                if (course.givenList.get(i).equals(course.correctList.get(i))) right++;
            }
            course.continueDialog = MessageDialog.create(course, course.getString(R.string.v3_done, right, course.questions.size()),
                    course.getString(R.string.btn_answers), new CourseV3ClickListener(course, 5), null, null);
            course.dialogOpen = true;
            course.continueDialog.show();
        } else if (!course.halfShown && course.questionIndex == course.questions.size() / 2) {
            course.halfShown = true;
            course.dialogOpen = true;
            course.messageDialog.show();
        } else {
            course.showQuestion();
        }
    }

    public static void exitCourse(VCCourseV3 course) {
        course.finish();
    }

    // Opens the answers of the finished set.
    public static void proceed(VCCourseV3 course) {
        // Posted rather than run inline, so the action runs after the current click handling
        // returns.
        new Handler(Looper.getMainLooper()).post(new CourseV3ActionRunnable(course, 1));
    }

    public void continueCourse() {
        // Lets answers and back presses through again before the next question is drawn.
        dialogOpen = false;
        showQuestion();
    }
}
