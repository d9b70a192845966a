/*
 * Runs one lesson of the easy course in two stages. In stage one, five words are listed, each tap
 * shows its picture, and the stage's button starts the quiz. In stage two, the "word|other" items
 * are asked in turn, with the right word on a random option. answer counts the result and posts
 * TaskRunner for the marks and balloon. advance then posts the next question or, after the last,
 * stores the point total and the lesson's best percent and posts the result. Much of the flow runs
 * as CourseResultTask and TaskRunner kinds posted to the main looper, each given the activity
 * itself.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.H_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.miriria.TaskRunner;
import app.ui.ActivityTransitions;
import app.ui.CourseResultTask;
import app.ui.MessageDialog;
import app.ui.MiriRiaClickListener;
import app.ui.ScoreResult;
import app.ui.SoundLoadCompleteListener;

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

    // 1 = a question with one option, marked on markView; else the two marks.
    public int optionCount;
    public boolean answerCorrect;
    public ImageView markView, firstMarkView, secondMarkView;
    public int score, scorePercent;

    // The balloon dialog shown after an answer.
    public AlertDialog pendingDialog;
    public String avatarName, imageName;
    public CharSequence dialogText;
    public boolean stopped, hideDialog, altTheme, largeText, darkMode;
    public long nextDelay, dialogDelay;
    public int imageSize, iconSize, rowHeight, buttonSize;

    public AlertDialog resultDialog;
    public ScoreResult result;
    public String resourceSuffix, resultImageName;

    public Dialog waitDialog, modeDialog, exitDialog;
    public boolean waitDialogShown, dialogShowing;
    // 1 = course mode, else review mode.
    public int courseMode;

    public List questions;
    /**
     * questionIndex is the item asked in stage two; answer raises attemptCount on every answer and
     * correctCount only on a right one, so correctCount never exceeds attemptCount.
     */
    public int stage, questionIndex, correctCount, wrongCount, attemptCount;
    public boolean answered, finished, showPicture;
    // Its picture is the drawable named H_2.wordPictureName(currentWord).
    public String currentWord;

    public TextView headerView, promptView;
    public View pictureView;
    public View stageOneFirstView, stageOneSecondView, stageOneThirdView, stageOneFourthView, stageOneFifthView;
    public View optionOneView, optionTwoView, scoreView;
    public TextView stageOneButton, stageTwoButton;
    public long fadeOutDuration, fadeInDuration;

    public SharedPreferences preferences;
    // Of the question on screen (stage two): the option (1 or 2) that names its picture.
    public int rightOption;
    public int startSound, clickSound;
    public TextView[] wordViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        darkMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        soundEnabled = preferences.getBoolean(getString(R.string.pref_sound), true);
        // muted is the inverse of the sound preference at start; play itself checks soundEnabled.
        muted = !soundEnabled;
        resourceSuffix = preferences.getString(getString(R.string.pref_ui_lang), "en");
        float density = getResources().getDisplayMetrics().density;
        imageSize = (int) (96 * density);
        iconSize = (int) (64 * density);
        rowHeight = (int) (40 * density);
        buttonSize = (int) (56 * density);
        // Delays in milliseconds: advance waits nextDelay before the next question, and startQuiz
        // waits fadeOutDuration before its last two tasks.
        nextDelay = 300;
        dialogDelay = 800;
        fadeOutDuration = 200;
        fadeInDuration = 300;
        showPicture = true;
        courseMode = 1;
        stage = 1;
        // "word|other option" items; a word alone is a question with one option. Two sets ship: the lessons take them in turn.
        questions = new ArrayList<>(Arrays.asList(getResources().getStringArray(
                getIntent().getIntExtra(getString(R.string.pos_extra), 0) % 2 == 0 ? R.array.miriria_words : R.array.miriria_words2)));

        // setTheme runs before setContentView, as it must to affect the inflated views.
        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_miriria);
        findViewById(R.id.easy_root).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        headerView = findViewById(R.id.easy_header);
        promptView = findViewById(R.id.easy_prompt);
        pictureView = findViewById(R.id.easy_picture);
        wordViews = new TextView[]{findViewById(R.id.easy_word1), findViewById(R.id.easy_word2), findViewById(R.id.easy_word3),
                findViewById(R.id.easy_word4), findViewById(R.id.easy_word5)};
        stageOneFirstView = wordViews[0];
        stageOneSecondView = wordViews[1];
        stageOneThirdView = wordViews[2];
        stageOneFourthView = wordViews[3];
        stageOneFifthView = wordViews[4];
        stageOneButton = findViewById(R.id.easy_learn_button);
        optionOneView = findViewById(R.id.easy_option1);
        optionTwoView = findViewById(R.id.easy_option2);
        scoreView = findViewById(R.id.easy_progress);
        stageTwoButton = findViewById(R.id.easy_exit_button);
        markView = findViewById(R.id.easy_mark);
        firstMarkView = findViewById(R.id.easy_mark1);
        secondMarkView = findViewById(R.id.easy_mark2);

        stageOneButton.setText(R.string.btn_start);
        stageOneButton.setBackgroundResource(darkMode ? R.drawable.blue_button_dark : R.drawable.blue_button);
        stageOneButton.setTextColor(getResources().getColor(darkMode ? R.color.colorButtonPrimaryText : R.color.colorButtonSecondaryText));
        stageTwoButton.setText(R.string.btn_exit);
        // A word of stage one shows its picture.
        for (TextView word : wordViews) word.setOnClickListener(v -> showPicture(((TextView) v).getText().toString()));
        stageOneButton.setOnClickListener(v -> startQuiz());
        optionOneView.setOnClickListener(v -> answer(1));
        optionTwoView.setOnClickListener(v -> answer(2));
        stageTwoButton.setOnClickListener(v -> onBackPressed());

        // Two streams at most; the load listener is built with the count 6, matching the six loads
        // below.
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 6));
        correctSound = soundPool.load(this, R.raw.sound_correct, 1);
        wrongSound = soundPool.load(this, R.raw.sound_wrong, 1);
        lowScoreSound = soundPool.load(this, R.raw.sound_low_score, 1);
        highScoreSound = soundPool.load(this, R.raw.sound_high_score, 1);
        startSound = soundPool.load(this, R.raw.sound_start, 1);
        clickSound = soundPool.load(this, R.raw.sound_click, 1);

        exitDialog = MessageDialog.create(this, getString(R.string.v3_quit), getString(R.string.btn_leave),
                new MiriRiaClickListener(this, 2), getString(R.string.btn_stay), new MiriRiaClickListener(this, 3));
        waitDialog = MessageDialog.create(this, getString(R.string.easy_wait), null, null, null, null);
        // The mode: with the balloon (course mode, 1) or without it (review mode); its second button toggles it.
        modeDialog = MessageDialog.create(this, getString(R.string.easy_mode), getString(R.string.btn_start),
                new MiriRiaClickListener(this, 1), text("is_on_"), v -> {
                    // Toggles between 1 (course mode) and 2 (review mode) and relabels the button
                    // with the is_on_ or is_off_ text of the UI language.
                    courseMode = courseMode == 1 ? 2 : 1;
                    ((Button) v).setText(text(courseMode == 1 ? "is_on_" : "is_off_"));
                });

        // stage is still 1, so this draws the word list and first picture behind the mode dialog.
        showQuestion();
        modeDialog.show();
    }

    /**
     * Looks up prefix plus the UI language, e.g. is_on_ with suffix en gives is_on_en; if no such
     * string exists getIdentifier returns 0 and getString throws.
     */
    public String text(String prefix) {
        return getString(getResources().getIdentifier(prefix + resourceSuffix, "string", getPackageName()));
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is released and nulled; play checks for null, so a sound requested by a task
        // after destruction is skipped.
        soundPool.release();
        soundPool = null;
    }

    // Leaves once the round is finished (the result dialog); before, asks first.
    @Override
    public void onBackPressed() {
        if (finished) {
            super.onBackPressed();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityTransitions.overrideCloseTransition(this);
            } else {
                overridePendingTransition(2130772016, 2130772019);
            }
        } else if (!dialogShowing) {
            // dialogShowing keeps repeated back presses from showing the exit dialog again while
            // it is open.
            dialogShowing = true;
            exitDialog.show();
        }
    }

    public void play(int sound) {
        // Full volume on both channels, priority 0, no loop, normal rate; nothing plays when
        // answer sounds are off or the pool is released.
        if (soundEnabled && soundPool != null) soundPool.play(sound, 1, 1, 0, 0, 1);
    }

    public void showPicture(String word) {
        currentWord = word;
        // If no drawable has that name, getIdentifier returns 0 and setBackgroundResource(0)
        // clears the background.
        pictureView.setBackgroundResource(getResources().getIdentifier(H_2.wordPictureName(word), "drawable", getPackageName()));
    }

    // Stage one's button: fades it out and starts stage two.
    public void startQuiz() {
        play(clickSound);
        waitDialog.show();
        waitDialogShown = true;
        Handler handler = new Handler(Looper.getMainLooper());
        // Kind 4 runs on the next main-loop pass; kinds 5 and 3 run after fadeOutDuration (200
        // ms), in the order they were posted.
        handler.post(new CourseResultTask(this, 4));
        handler.postDelayed(new CourseResultTask(this, 5), fadeOutDuration);
        handler.postDelayed(new CourseResultTask(this, 3), fadeOutDuration);
    }

    // Marks the answer (TaskRunner kind 3): sound, score, then the balloon or the next step.
    public void answer(int option) {
        // Ignores a second tap on either option until nextQuestion resets answered.
        if (answered) return;
        answered = true;
        String word = ((String) questions.get(questionIndex)).split("\\|")[0];
        // rightOption was drawn in showQuestion for the item on screen.
        answerCorrect = option == rightOption;
        attemptCount++;
        if (answerCorrect) correctCount++;
        else wrongCount++;
        dialogText = getString(answerCorrect ? R.string.easy_right : R.string.easy_wrong, word);
        imageName = H_2.wordPictureName(word);
        // The marks, sound and balloon are left to TaskRunner, given the tapped option and kind 3.
        new Handler(Looper.getMainLooper()).post(new TaskRunner(this, option, 3));
    }

    // The step after an answer, with the balloon (its Next button) or without it: the next question, or
    // the result of the round.
    public static void advance(VCMiriRia course) {
        // Moves past the answered item first, so the size test decides whether one is left: with
        // 10 items, answering index 9 makes 10 and ends the round.
        course.questionIndex++;
        Handler handler = new Handler(Looper.getMainLooper());
        if (course.questionIndex < course.questions.size()) {
            handler.postDelayed(new CourseResultTask(course, 1), course.nextDelay);
            return;
        }
        course.finished = true;
        // Needs at least one answer; as correctCount never exceeds attemptCount the result is 0 to
        // 100, e.g. 7 of 10 gives 70.
        course.scorePercent = course.correctCount * 100 / course.attemptCount;
        String key = course.getString(R.string.pref_easy_points);
        // Points add up across lessons: ScoreResult gets the total before this round and the total
        // with its score.
        int previous = course.preferences.getInt(key, 0);
        course.result = new ScoreResult(previous, previous + course.score, 0, course.getResources().getStringArray(R.array.rank_titles),
                course.getResources().getStringArray(R.array.rank_badges), course.getResources().getIntArray(R.array.rank_points),
                course.score > 0, course.score);
        // The lesson's best score, read back by the lesson grid of VCMenuGame.
        String best = "EASY_SCORE_" + course.getIntent().getIntExtra(course.getString(R.string.pos_extra), 0);
        // Both writes go in one apply: the new point total, and the lesson's best percent, which
        // only ever rises.
        course.preferences.edit().putInt(key, previous + course.score)
                .putInt(best, Math.max(course.scorePercent, course.preferences.getInt(best, 0))).apply();
        // Stars 0 to 3 by integer division: 7 of 10 gives 21 / 10 = 2, so a_easy_stars2; only all
        // correct reaches 3, and fewer than a third gives 0.
        course.resultImageName = "a_easy_stars" + course.correctCount * 3 / course.attemptCount;
        // Kind 0 of CourseResultTask follows on the main looper, after the result fields above are
        // set.
        handler.post(new CourseResultTask(course, 0));
    }

    public static void closeCourse(VCMiriRia course) {
        course.finish();
    }

    public static void setViewSize(View view, int height, int width) {
        GameKit.size(view, height, width);
    }

    public void startCourseMode() {
        // hideDialog false keeps the balloon after each answer; review mode sets it true.
        hideDialog = false;
        play(startSound);
    }

    public void startReviewMode() {
        hideDialog = true;
        play(startSound);
    }

    public void nextQuestion() {
        answered = false;
        // All three marks are cleared and hidden, whichever one the last answer used.
        for (ImageView mark : new ImageView[]{markView, firstMarkView, secondMarkView}) {
            mark.setBackground(null);
            mark.setVisibility(View.INVISIBLE);
        }
        showQuestion();
    }

    // Stage one lists the words of the round (a new round: score 0); stage two asks question questionIndex.
    public void showQuestion() {
        if (stage == 1) {
            // Entering stage one starts a new round, so the score shown in stage two counts from
            // 0.
            score = 0;
            headerView.setText(R.string.easy_learn);
            promptView.setText("");
            // Needs at least five items in the word array; only the first field of each is shown.
            for (int i = 0; i < wordViews.length; i++) wordViews[i].setText(((String) questions.get(i)).split("\\|")[0]);
            showPicture(wordViews[0].getText().toString());
            return;
        }
        String[] item = ((String) questions.get(questionIndex)).split("\\|");
        optionCount = item.length;
        // A one-option item always has the right word on option one; otherwise the side is random.
        rightOption = optionCount == 1 || new Random().nextBoolean() ? 1 : 2;
        showPicture(item[0]);
        // E.g. "3 / 10" for questionIndex 2 of ten items.
        headerView.setText((questionIndex + 1) + " / " + questions.size());
        promptView.setText(R.string.easy_ask);
        ((TextView) optionOneView).setText(item[rightOption == 1 ? 0 : 1]);
        // E.g. item cat|dog with rightOption 2: option one shows dog, option two cat, and only
        // answer(2) is correct.
        if (optionCount == 2) ((TextView) optionTwoView).setText(item[rightOption == 1 ? 1 : 0]);
        // Option two is invisible for a one-option item, so it takes no tap there.
        optionTwoView.setVisibility(optionCount == 1 ? View.INVISIBLE : View.VISIBLE);
        ((TextView) scoreView).setText(getString(R.string.easy_score, score));
    }
}
