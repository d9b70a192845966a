/*
 * Runs a falling-word quiz: each word drops down the screen on a 40 ms main-looper tick until an
 * answer button is tapped or it reaches landY. Each outcome is appended to three parallel result
 * lists. onCreate loads the word and meaning arrays for the language, reads the lesson extras,
 * picks two or four answers from the lesson number and shows a start dialog handled by
 * SkyWordsClickListener. nextWord shows words[roundNumber] with its options and starts the tick.
 * answer records the round, advances roundNumber and posts delayed SkyWordsTask steps, and
 * onDestroy clears the handler and frees the sound pool.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.ActivityTransitions;
import app.ui.GameHelper;
import app.ui.MessageDialog;
import app.ui.SkyWordsClickListener;
import app.ui.SkyWordsTask;
import app.ui.SoundLoadCompleteListener;

/**
 * V3 game: answer the falling words round by round; finishes to VCAnswersV3.
 */
public class VCSkyWords extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;

    public Dialog quitDialog, startDialog, feedbackDialog;
    /**
     * paused is set when back opens the quit dialog; while it is set, fall keeps ticking but holds
     * the word still, and answer ignores taps.
     */
    public boolean paused, dialogShowing;
    // Delay of the first word after the start dialog.
    public long startDelay = 500;
    // Set 300 ms after the first word.
    public boolean running;

    /**
     * All four slots are wired, but nextWord fills and shows only the first gameMode of them.
     */
    public View[] answerButtons = new View[4];
    // gameMode (4 or 2) and roundNumber decide the level (1 or 2).
    public int gameMode, roundNumber, level;

    // Results sent to VCAnswersV3, and the start values passed through.
    public ArrayList<String> questionsList = new ArrayList<>(), correctList = new ArrayList<>(), givenList = new ArrayList<>();
    public String courseId, lessonId, languageCode, topicId, sectionId;

    public SharedPreferences prefs;
    public boolean darkMode, soundOn, answered;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;
    public String[] words, meanings;
    // The meanings on the answer buttons.
    public String[] options;
    public TextView wordView;
    // The falling word's height and its fall per tick (set by the level); it lands at landY.
    public float wordY, fallStep, landY;
    /**
     * Bound to the main looper so the fall ticks and the delayed steps run on the UI thread, where
     * the views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so fall can re-post itself and removeCallbacksAndMessages can
     * drop it.
     */
    public final Runnable fallTick = this::fall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        darkMode = prefs.getBoolean(getString(R.string.persist_dark_mode), false);
        soundOn = prefs.getBoolean(getString(R.string.pref_sound), true);
        languageCode = GameHelper.language(this, prefs, "game_words_");
        words = GameHelper.words(this, "game_words_" + languageCode);
        meanings = GameHelper.words(this, "game_meanings_" + languageCode);

        Intent intent = getIntent();
        courseId = intent.getStringExtra(getString(R.string.key_course));
        lessonId = intent.getStringExtra(getString(R.string.key_lesson));
        topicId = intent.getStringExtra(getString(R.string.key_set_name));
        sectionId = intent.getStringExtra(getString(R.string.key_section));
        GameHelper.level(lessonId, words, meanings);
        // Odd lessons offer two answers, the others four.
        gameMode = lessonId != null && lessonId.matches("\\d*[13579]") ? 2 : 4;

        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_sky_words);
        findViewById(R.id.sky_root).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        wordView = findViewById(R.id.sky_word);
        int[] ids = {R.id.sky_answer1, R.id.sky_answer2, R.id.sky_answer3, R.id.sky_answer4};
        for (int i = 0; i < 4; i++) {
            final int slot = i;
            answerButtons[i] = findViewById(ids[i]);
            answerButtons[i].setOnClickListener(v -> answer(slot));
        }
        findViewById(R.id.sky_back).setOnClickListener(v -> handler.post(new SkyWordsTask(this, 2)));
        // The landing height is 220 dp in pixels. At density 3, landY is 660, and with level 1
        // fallStep is 12 px, so a word lands after 55 ticks, about 2.2 s.
        landY = 220 * getResources().getDisplayMetrics().density;

        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 14));
        correctSoundId = soundPool.load(this, R.raw.sound_correct, 1);
        // answer plays a sound only when its id is non-zero.
        wrongSoundId = soundPool.load(this, R.raw.sound_wrong, 1);

        quitDialog = MessageDialog.create(this, getString(R.string.game_quit_ask), getString(R.string.game_quit),
                new SkyWordsClickListener(this, 2), getString(R.string.game_stay), new SkyWordsClickListener(this, 0));
        startDialog = MessageDialog.create(this, getString(R.string.sky_words_start), getString(R.string.game_start),
                new SkyWordsClickListener(this, 1), null, null);
        // setupRound sets fallStep from level, so it must run before the first fall tick.
        setupRound();
        startDialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ActivityTransitions.openSkyWords(this);
    }

    // Starts the next word or round.
    public static void nextWord(VCSkyWords game) {
        // roundNumber is also the word index, so words and meanings must line up one to one.
        game.wordView.setText(game.words[game.roundNumber]);
        // Both the tracked height and the view's translation are reset, since fall adds to wordY
        // and copies it to the view.
        game.wordY = 0;
        game.wordView.setTranslationY(0);
        game.options = GameHelper.options(game.meanings, game.roundNumber, game.gameMode);
        for (int i = 0; i < game.gameMode; i++) {
            ((Button) game.answerButtons[i]).setText(game.options[i]);
            game.answerButtons[i].setVisibility(View.VISIBLE);
        }
        // Clearing answered is what lets fall and answer act again for the new word.
        game.answered = false;
        game.handler.post(game.fallTick);
    }

    public void fall() {
        // Returning without re-posting ends the tick chain for this word once it is answered.
        if (answered)
            return;
        if (!paused) {
            wordY += fallStep;
            wordView.setTranslationY(wordY);
        }
        // The landing check also runs while paused, but wordY does not grow then, so a paused word
        // does not land.
        if (wordY >= landY)
            answer(-1);
        else
            handler.postDelayed(fallTick, 40);
    }

    // slot -1: the word landed unanswered.
    public void answer(int slot) {
        // Taps that come while paused, before running is set, or after the word is answered are
        // dropped.
        if (!running || answered || paused)
            return;
        answered = true;
        // A landed word records "" as the given answer.
        String given = slot < 0 ? "" : options[slot];
        // Rightness is judged by text, not slot, so any option equal to the meaning counts as
        // right.
        boolean right = given.equals(meanings[roundNumber]);
        questionsList.add(words[roundNumber]);
        correctList.add(meanings[roundNumber]);
        givenList.add(given);
        // Only a tapped button is coloured; a landing colours no button.
        if (slot >= 0)
            answerButtons[slot].setBackgroundResource(right ? R.drawable.sky_answer_right : R.drawable.sky_answer_wrong);
        int sound = right ? correctSoundId : wrongSoundId;
        if (soundOn && sound != 0)
            soundPool.play(sound, 1, 1, 0, 0, 1);
        feedbackDialog = MessageDialog.create(this, right ? getString(R.string.game_right)
                : getString(R.string.game_wrong, words[roundNumber] + " = " + meanings[roundNumber]), null, null, null, null);
        feedbackDialog.show();
        dialogShowing = true;
        // This step is posted before roundNumber++, but it runs later and sees the incremented
        // value.
        handler.postDelayed(new SkyWordsTask(this, 4), 900);
        roundNumber++;
        // The step kind is chosen after the increment. With 10 words, answering word 9 makes
        // roundNumber 10, so the task gets 5 instead of 3.
        handler.postDelayed(new SkyWordsTask(this, roundNumber < words.length ? 3 : 5), 1000);
    }

    // Each level lets the words fall faster.
    public void setupRound() {
        // Speed is (3 + level) dp per 40 ms tick; level 2 at density 2 gives 10 px a tick.
        fallStep = (3 + level) * getResources().getDisplayMetrics().density;
    }

    public static void exitGame(VCSkyWords game) {
        // Dropping all posted callbacks keeps the fall tick and the delayed SkyWordsTask steps
        // from running after finish.
        game.handler.removeCallbacksAndMessages(null);
        game.finish();
    }

    @Override
    public void onBackPressed() {
        // A second back press while the quit dialog is up does nothing, since paused is already
        // set.
        if (!paused) {
            paused = true;
            quitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // The handler is cleared first, so no queued step runs after the pool is released.
        soundPool.release();
        super.onDestroy();
    }
}
