/*
 * Runs a three-choice target quiz through the word list in order and pauses for a round dialog
 * after every fourth word. onCreate loads the language's words and meanings, reads the lesson
 * extras, wires the three targets to hit and shows a start dialog handled by
 * TargetGameClickHandler. hit records the word, its meaning and the given meaning in three
 * parallel lists, shows a feedback dialog, advances wordIndex and posts either the round dialog or
 * a TargetGameTask step. continueGame hides the mark and shows the next word, or posts the final
 * step once the last word is done. dialogShowing blocks hits and the back dialog while a game
 * dialog is up.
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
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.ActivityTransitions;
import app.ui.GameHelper;
import app.ui.MessageDialog;
import app.ui.SoundLoadCompleteListener;
import app.ui.TargetGameClickHandler;
import app.ui.TargetGameTask;

/**
 * V3 game: hit the target that matches the word, in rounds of four words; finishes to VCAnswersV3.
 */
public class VCTargetGame extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    // The last hit was right; targetView shows it.
    public boolean hitCorrect;
    public View targetView;
    // Blocks the sound and the next step.
    public boolean stopped;

    public Dialog feedbackDialog, quitDialog, startDialog, roundDialog;
    public boolean dialogShowing;

    // Results sent to VCAnswersV3, and the start values passed through.
    public ArrayList<String> questionsList = new ArrayList<>(), correctList = new ArrayList<>(), givenList = new ArrayList<>();
    public String courseId, lessonId, languageCode, topicId, sectionId;

    public SharedPreferences prefs;
    public boolean darkMode;
    public String[] words, meanings;
    // The meanings on the three targets.
    public String[] options;
    /**
     * wordIndex is both the word being asked and the count of words answered; it only grows, in
     * hit.
     */
    public int wordIndex;
    public TextView wordView;
    /**
     * Three targets, matched one to one with the three options nextTarget fills.
     */
    public TextView[] targets = new TextView[3];
    public final Handler handler = new Handler(Looper.getMainLooper());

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

        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_target_game);
        findViewById(R.id.target_root).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        wordView = findViewById(R.id.target_word);
        targetView = findViewById(R.id.target_mark);
        int[] ids = {R.id.target_choice1, R.id.target_choice2, R.id.target_choice3};
        for (int i = 0; i < 3; i++) {
            final int slot = i;
            targets[i] = findViewById(ids[i]);
            targets[i].setOnClickListener(v -> hit(slot));
        }

        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 16));
        correctSoundId = soundPool.load(this, R.raw.sound_correct, 1);
        wrongSoundId = soundPool.load(this, R.raw.sound_wrong, 1);

        quitDialog = MessageDialog.create(this, getString(R.string.game_quit_ask), getString(R.string.game_quit),
                new TargetGameClickHandler(this, 3), getString(R.string.game_stay), new TargetGameClickHandler(this, 0));
        startDialog = MessageDialog.create(this, getString(R.string.target_game_start), getString(R.string.game_start),
                new TargetGameClickHandler(this, 1), null, null);
        // options stays null until nextTarget first runs, which onCreate does not call.
        startDialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ActivityTransitions.openTargetGame(this);
    }

    public void nextTarget() {
        // The word and its options use the same wordIndex, so words and meanings must line up one
        // to one.
        wordView.setText(words[wordIndex]);
        // hit compares the tapped text with meanings[wordIndex].
        options = GameHelper.options(meanings, wordIndex, 3);
        for (int i = 0; i < 3; i++) {
            targets[i].setText(options[i]);
            targets[i].setVisibility(View.VISIBLE);
        }
    }

    public void hit(int slot) {
        // The end check stops a hit after the last word from reading past the arrays.
        if (dialogShowing || wordIndex >= words.length)
            return;
        String given = options[slot];
        // Compared by text, so any target showing the right meaning counts as right.
        hitCorrect = given.equals(meanings[wordIndex]);
        questionsList.add(words[wordIndex]);
        correctList.add(meanings[wordIndex]);
        givenList.add(given);
        handler.post(new TargetGameTask(this, 0));
        feedbackDialog = MessageDialog.create(this, hitCorrect ? getString(R.string.game_right)
                : getString(R.string.game_wrong, words[wordIndex] + " = " + meanings[wordIndex]), null, null, null, null);
        feedbackDialog.show();
        // Setting dialogShowing blocks further hits until a later step clears it.
        dialogShowing = true;
        handler.postDelayed(new TargetGameTask(this, 3), 900);
        // The increment comes after recording, so the round check below counts answered words:
        // after the 4th hit wordIndex is 4.
        wordIndex++;
        // With 10 words, the round dialog shows after hits 4 and 8. After the 10th hit, wordIndex
        // equals the length, so the plain step is posted and no round dialog shows at the end.
        if (wordIndex < words.length && wordIndex % 4 == 0)
            handler.postDelayed(this::showRoundDialog, 1000);
        else
            handler.postDelayed(new TargetGameTask(this, 1), 1000);
    }

    public void showRoundDialog() {
        // wordIndex / 4 + 1 numbers the coming round: at wordIndex 4 it shows round 2.
        roundDialog = MessageDialog.create(this, getString(R.string.target_game_round, wordIndex / 4 + 1),
                getString(R.string.game_next), new TargetGameClickHandler(this, 2), null, null);
        roundDialog.show();
    }

    public static void continueGame(VCTargetGame game) {
        // The mark from the last hit is hidden before the next word appears.
        game.targetView.setVisibility(View.INVISIBLE);
        // After the last word, the final step is posted instead of a new target.
        if (game.wordIndex < game.words.length)
            game.nextTarget();
        else
            game.handler.post(new TargetGameTask(game, 4));
    }

    public static void exitGame(VCTargetGame game) {
        // Set before finish, so steps still queued until onDestroy clears the handler can see that
        // the game is over.
        game.stopped = true;
        game.finish();
    }

    @Override
    public void onBackPressed() {
        // A back press while a game dialog is up is ignored.
        if (!dialogShowing) {
            dialogShowing = true;
            quitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
        super.onDestroy();
    }
}
