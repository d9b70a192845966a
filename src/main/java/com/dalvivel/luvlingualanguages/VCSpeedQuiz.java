/*
 * Runs a two-choice word quiz against a countdown and keeps its best score and total points in the
 * shared preferences. onCreate loads the language's words and meanings, wires two answer buttons,
 * loads four sounds and fills the first question behind a start dialog handled by
 * SpeedQuizClickHandler. answer scores a tap, shows a check or cross and moves straight to the
 * next question, cycling through the list by questionCount modulo its length. endRound locks
 * answers, adds the round's points to the stored total, raises the stored best and then posts
 * result steps. The quit and result paths both end in closeQuiz, which cancels the timer before
 * finishing.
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

import app.ui.ActivityTransitions;
import app.ui.GameHelper;
import app.ui.MessageDialog;
import app.ui.GradeItem;
import app.ui.QuizCountdownTimer;
import app.ui.SoundLoadCompleteListener;
import app.ui.SpeedQuizClickHandler;
import app.ui.SpeedQuizResultTask;

/**
 * Speed quiz: as many answers as possible in 45 seconds, then points and a prize.
 */
public class VCSpeedQuiz extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    /**
     * muted is the inverse of the stored sound preference, which defaults to on.
     */
    public boolean muted;
    public SoundPool soundPool;
    // Result sound for a score below 10 / from 10.
    public int lowScoreSoundId, highScoreSoundId;
    public int correctSoundId, wrongSoundId;

    public Dialog startDialog, quitDialog, feedbackDialog;
    public AlertDialog resultDialog;
    public boolean dialogShowing;
    public View feedbackView;
    public boolean feedbackShowing;

    // A new timer each round.
    public QuizCountdownTimer countDownTimer;
    public TextView timerText;
    /**
     * Once timeUp is set, answer ignores taps.
     */
    public boolean timeUp;

    // Right answers.
    public int score;
    public int questionCount;
    /**
     * Set by endRound and checked first in answer, so no tap scores after the round ends.
     */
    public boolean answerLocked;
    public View answerButton1, answerButton2;

    public boolean darkMode;
    public long totalPoints;
    public int bonusPoints;
    public int imageSize, rowSize, buttonSize, textWidth;

    public SharedPreferences prefs;
    public String[] words, meanings;
    // The meanings on the two answer buttons.
    public String[] options;
    public TextView wordView, scoreView;
    public ImageView bestView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        darkMode = prefs.getBoolean(getString(R.string.persist_dark_mode), false);
        muted = !prefs.getBoolean(getString(R.string.pref_sound), true);
        String language = GameHelper.language(this, prefs, "game_words_");
        words = GameHelper.words(this, "game_words_" + language);
        meanings = GameHelper.words(this, "game_meanings_" + language);
        float density = getResources().getDisplayMetrics().density;
        // The casts truncate: at density 1.5, imageSize is 144 and textWidth is 120.
        imageSize = (int) (96 * density);
        rowSize = (int) (32 * density);
        buttonSize = (int) (56 * density);
        textWidth = (int) (80 * density);

        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_speed_quiz);
        findViewById(R.id.speed_root).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        timerText = findViewById(R.id.speed_timer);
        scoreView = findViewById(R.id.speed_score);
        bestView = findViewById(R.id.speed_best);
        wordView = findViewById(R.id.speed_word);
        feedbackView = findViewById(R.id.speed_feedback);
        answerButton1 = findViewById(R.id.speed_answer1);
        answerButton2 = findViewById(R.id.speed_answer2);
        answerButton1.setOnClickListener(v -> answer(0));
        answerButton2.setOnClickListener(v -> answer(1));

        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 15));
        correctSoundId = soundPool.load(this, R.raw.sound_correct, 1);
        wrongSoundId = soundPool.load(this, R.raw.sound_wrong, 1);
        lowScoreSoundId = soundPool.load(this, R.raw.sound_low_score, 1);
        highScoreSoundId = soundPool.load(this, R.raw.sound_high_score, 1);

        quitDialog = MessageDialog.create(this, getString(R.string.game_quit_ask), getString(R.string.game_quit),
                new SpeedQuizClickHandler(this, 1), getString(R.string.game_stay), new SpeedQuizClickHandler(this, 2));
        startDialog = MessageDialog.create(this, getString(R.string.speed_quiz_start), getString(R.string.game_start),
                new SpeedQuizClickHandler(this, 0), null, null);
        // Score and best image are filled before the first question, so the screen is complete
        // while the start dialog covers it.
        showScore();
        showBest();
        // Must run before any tap, because answer reads the options set here.
        nextQuestion();
        startDialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ActivityTransitions.openSpeedQuiz(this);
    }

    public void answer(int slot) {
        if (answerLocked || timeUp)
            return;
        // The question answered is the one at questionCount modulo the list length, the same index
        // nextQuestion used. With 30 words, the 31st question is word 0 again.
        boolean right = options[slot].equals(meanings[questionCount % words.length]);
        if (right)
            score++;
        showScore();
        int sound = right ? correctSoundId : wrongSoundId;
        if (!muted && sound != 0)
            soundPool.play(sound, 1, 1, 0, 0, 1);
        ((ImageView) feedbackView).setImageResource(right ? R.drawable.icon_check_green : R.drawable.icon_cross_red);
        feedbackView.setVisibility(View.VISIBLE);
        feedbackShowing = true;
        // A result step is queued 400 ms later; the next question is set up at once, without
        // waiting for it.
        handler.postDelayed(new SpeedQuizResultTask(this, 1), 400);
        // Wrong answers advance too; only score depends on rightness.
        questionCount++;
        nextQuestion();
    }

    // Leaves from the quit dialog.
    public static void exitQuiz(VCSpeedQuiz quiz) {
        closeQuiz(quiz);
    }

    // Leaves from the result dialog.
    public static void closeQuiz(VCSpeedQuiz quiz) {
        // countDownTimer stays null until a round creates one, for example when the player quits
        // from the start dialog.
        if (quiz.countDownTimer != null)
            quiz.countDownTimer.cancel();
        quiz.finish();
    }

    public static void setHeight(TextView view, int height) {
        // The new height goes into the existing layout params and takes effect at the layout pass
        // that requestLayout schedules.
        view.requestLayout();
        view.getLayoutParams().height = height;
    }

    public static void resize(View view, int height, int width) {
        GameKit.size(view, height, width);
    }

    public static void resizeText(VCSpeedQuiz quiz, TextView view, int height, int width) {
        GameKit.size(view, height, width);
    }

    // false at time-up, true on replay.
    public void setAnswering(boolean answering) {
        // Both buttons change together; answerLocked and timeUp still gate answer while they are
        // enabled.
        answerButton1.setEnabled(answering);
        answerButton2.setEnabled(answering);
    }

    // 100 points a right answer and a bonus of 100 for each full ten; the points add up over the games.
    public void endRound() {
        answerLocked = true;
        // Integer division keeps only full tens: a score of 23 gives a bonus of 200.
        bonusPoints = score / 10 * 100;
        // 23 right answers add 2300 + 200 = 2500 to the stored total; the long literal keeps the
        // product in long arithmetic.
        totalPoints = prefs.getLong("SPEED_QUIZ_POINTS", 0) + score * 100L + bonusPoints;
        // apply writes to disk later but updates the in-memory values at once, so showBest right
        // after reads the new best.
        prefs.edit().putLong("SPEED_QUIZ_POINTS", totalPoints)
                .putInt("SPEED_QUIZ_BEST", Math.max(score, prefs.getInt("SPEED_QUIZ_BEST", 0))).apply();
        showBest();
        feedbackDialog = MessageDialog.create(this, getString(R.string.speed_quiz_time_up), null, null, null, null);
        feedbackDialog.show();
        dialogShowing = true;
        // Two result steps follow the time-up message, at 1000 and 1200 ms.
        handler.postDelayed(new SpeedQuizResultTask(this, 0), 1000);
        handler.postDelayed(new SpeedQuizResultTask(this, 2), 1200);
    }

    public void showScore() {
        scoreView.setText(String.valueOf(score));
    }

    // The prize of the best score so far.
    public void showBest() {
        GradeItem best = new GradeItem();
        // The best score goes in as text with the "SpeedQuiz" tag, and best.icon is then looked up
        // as a drawable name in this package.
        best.updateIcon(String.valueOf(prefs.getInt("SPEED_QUIZ_BEST", 0)), "SpeedQuiz");
        bestView.setImageResource(getResources().getIdentifier(best.icon, "drawable", getPackageName()));
    }

    public void nextQuestion() {
        // The modulo wraps the index, so questions repeat once the list runs out; an empty list
        // throws ArithmeticException here.
        int wordIndex = questionCount % words.length;
        // answer later matches the tapped text against meanings at this same index.
        options = GameHelper.options(meanings, wordIndex, 2);
        wordView.setText(words[wordIndex]);
        ((Button) answerButton1).setText(options[0]);
        ((Button) answerButton2).setText(options[1]);
    }

    @Override
    public void onBackPressed() {
        // dialogShowing keeps the quit dialog from stacking on a start, feedback or result dialog
        // that set it.
        if (!dialogShowing) {
            dialogShowing = true;
            quitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Both the posted steps and the timer are stopped, so neither fires on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null)
            countDownTimer.cancel();
        soundPool.release();
        super.onDestroy();
    }
}
