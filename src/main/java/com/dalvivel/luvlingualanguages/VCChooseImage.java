/*
 * Runs one level of the word-to-picture quiz. onCreate reads the settings and the word and picture
 * lists, and hands the lesson id and both arrays to GameHelper.level. It then builds the dialogs
 * and sounds and calls restartQuiz to show the first word. words and pictures are read as parallel
 * arrays: index i of each belongs to the same question. Each tap in answer records one result,
 * shows a feedback dialog and schedules ChooseImageRunnable posts at 0, 900 and 1000 ms. The
 * static goToNext then picks between the next word, the retry dialog or a final post.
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

import app.ui.ChooseImageClickListener;
import app.ui.ChooseImageRunnable;
import app.ui.GameHelper;
import app.ui.MessageDialog;
import app.ui.SoundLoadCompleteListener;

/**
 * V3 game: choose the picture that matches the word. After every fourth word a "next" dialog, at the
 * end the answers (VCAnswersV3), or a retry dialog when no answer was right.
 */
public class VCChooseImage extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundEnabled, answerCorrect;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog feedbackDialog, nextDialog, exitDialog, retryDialog;
    public boolean dialogShowing;

    // The sound-info panel.
    public View infoButton, infoPanel;
    public long animationDuration;
    public String languageCode;

    // Results sent to VCAnswersV3, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String courseId, lessonId, topicId, sectionId;

    public SharedPreferences prefs;
    public boolean darkMode;
    public String[] words, pictures;
    // The pictures on the four slots.
    public String[] options;
    // The word asked now and the right answers so far.
    public int questionIndex, rightCount;
    public TextView wordView;
    public ImageView[] pictureViews = new ImageView[4];
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        darkMode = prefs.getBoolean(getString(R.string.persist_dark_mode), false);
        soundEnabled = prefs.getBoolean(getString(R.string.pref_sound), true);
        languageCode = GameHelper.language(this, prefs, "game_words_");
        words = GameHelper.words(this, "game_words_" + languageCode);
        pictures = GameHelper.words(this, "game_pictures");

        Intent intent = getIntent();
        courseId = intent.getStringExtra(getString(R.string.key_course));
        lessonId = intent.getStringExtra(getString(R.string.key_lesson));
        topicId = intent.getStringExtra(getString(R.string.key_set_name));
        sectionId = intent.getStringExtra(getString(R.string.key_section));
        GameHelper.level(lessonId, words, pictures);

        if (darkMode) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_choose_image);
        findViewById(R.id.choose_root).setBackgroundColor(getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        wordView = findViewById(R.id.choose_word);
        int[] ids = {R.id.choose_pic1, R.id.choose_pic2, R.id.choose_pic3, R.id.choose_pic4};
        for (int i = 0; i < 4; i++) {
            final int slot = i;
            pictureViews[i] = findViewById(ids[i]);
            pictureViews[i].setOnClickListener(v -> answer(slot));
        }
        infoPanel = findViewById(R.id.choose_info_panel);
        infoButton = findViewById(R.id.choose_info);
        infoButton.setOnClickListener(new ChooseImageClickListener(this, 5));
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        exitDialog = MessageDialog.create(this, getString(R.string.game_quit_ask), getString(R.string.game_quit),
                new ChooseImageClickListener(this, 1), getString(R.string.game_stay), new ChooseImageClickListener(this, 2));
        nextDialog = MessageDialog.create(this, getString(R.string.choose_image_next), getString(R.string.game_next),
                new ChooseImageClickListener(this, 3), null, null);
        retryDialog = MessageDialog.create(this, getString(R.string.choose_image_retry), getString(R.string.choose_image_again),
                new ChooseImageClickListener(this, 4), null, null);

        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 2));
        correctSoundId = soundPool.load(this, R.raw.sound_correct, 1);
        wrongSoundId = soundPool.load(this, R.raw.sound_wrong, 1);

        restartQuiz();
    }

    public void showQuestion() {
        // options holds the four picture names that GameHelper.options gives for this index. Each
        // is matched to a drawable by name, and a name with no drawable gets id 0.
        wordView.setText(words[questionIndex]);
        options = GameHelper.options(pictures, questionIndex, 4);
        for (int i = 0; i < 4; i++)
            pictureViews[i].setImageResource(getResources().getIdentifier(options[i], "drawable", getPackageName()));
    }

    public void answer(int slot) {
        // Taps are ignored while a dialog is up, which stops a second answer to the same word.
        // They are also ignored after the last word, where questionIndex equals words.length.
        if (dialogShowing || questionIndex >= words.length)
            return;
        // Right when the picture name on the tapped slot equals this word's picture; the
        // comparison is by name, not by slot.
        answerCorrect = options[slot].equals(pictures[questionIndex]);
        if (answerCorrect)
            rightCount++;
        // The three lists grow together, one entry per answered word, so their indices line up
        // when VCAnswersV3 reads them side by side.
        questionsList.add(words[questionIndex]);
        correctList.add(pictures[questionIndex]);
        givenList.add(options[slot]);
        handler.post(new ChooseImageRunnable(this, 3));
        feedbackDialog = MessageDialog.create(this, answerCorrect ? getString(R.string.game_right)
                : getString(R.string.game_wrong, words[questionIndex]), null, null, null, null);
        feedbackDialog.show();
        dialogShowing = true;
        handler.postDelayed(new ChooseImageRunnable(this, 4), 900);
        // Incremented only after the lists and the feedback text have used the current index.
        questionIndex++;
        // With 10 words, answering word 4 moves the index to 4; 4 < 10 and 4 % 4 == 0, so kind 2
        // is posted. Answering word 10 moves it to 10, which is not below 10, so kind 1 is posted.
        // Either runs 100 ms after the 900 ms post.
        handler.postDelayed(new ChooseImageRunnable(this, questionIndex < words.length && questionIndex % 4 == 0 ? 2 : 1), 1000);
    }

    public static void goToNext(VCChooseImage image) {
        // The checks run in order: more words first, then a quiz with no right answer, and
        // otherwise kind 0.
        if (image.questionIndex < image.words.length)
            image.showQuestion();
        else if (image.rightCount == 0)
            image.retryDialog.show();
        else
            image.handler.post(new ChooseImageRunnable(image, 0));
    }

    public static void closeActivity(VCChooseImage image) {
        image.finish();
    }

    public void restartQuiz() {
        // Resets the index, the count and all three result lists before showing the first word, so
        // a retry records only its own answers.
        questionIndex = 0;
        rightCount = 0;
        questionsList = new ArrayList<>();
        correctList = new ArrayList<>();
        givenList = new ArrayList<>();
        showQuestion();
    }

    @Override
    public void onBackPressed() {
        // The flag is set before showing, so further back presses while the exit dialog is up do
        // nothing.
        if (!dialogShowing) {
            dialogShowing = true;
            exitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Pending feedback and next-step posts are dropped before the pool is released, so none of
        // them runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
        super.onDestroy();
    }
}
