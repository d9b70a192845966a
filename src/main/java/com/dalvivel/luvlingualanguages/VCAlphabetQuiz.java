/*
 * Runs one alphabet quiz over a slice of letter rows from a string-array resource and stores the
 * result in percent in shared preferences. onCreate reads the slice, fills the intro, wires the
 * buttons, builds the dialogs and starts loading sounds, and start() fades the intro and posts a
 * delayed AlphabetQuizRunnable with the stage it was pressed in. Each question goes through
 * showQuestion, a method for its quiz type, then showOptions. answer() locks input, counts the
 * answer, plays a sound and fades the marks, and nextQuestion() moves on until the list runs out.
 * The three question lists are one list object, so a shuffle reorders the questions of every quiz
 * type.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.ui.ActivityTransitions;
import app.ui.AlphabetQuizAnimatorEndListener;
import app.ui.AlphabetQuizDialogClickListener;
import app.ui.AlphabetQuizRunnable;
import app.ui.MessageDialog;
import app.ui.SoundLoadCompleteListener;
import app.ui.SoundPlayRunnable;

/**
 * Alphabet quiz (choice, sound or write questions) with a result popup.
 */
public class VCAlphabetQuiz extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    // 0 intro, 1 running; requiredStage 3: the intro is shown, so Start may be enabled once the sounds are loaded.
    public int stage, requiredStage;
    public View nextButton, startButton;

    // soundOn: answer sounds on; muted: result sound off.
    public boolean soundOn, muted;
    /**
     * At most two streams; holds the four quiz sounds and one sample per letter row, and is
     * released in onDestroy.
     */
    public SoundPool soundPool;
    /**
     * Sample ids returned by soundPool.load in onCreate; the samples load asynchronously, so an id
     * exists before its sound can play.
     */
    public int correctSoundId, wrongSoundId, lowSoundId, highSoundId;

    // Result in percent.
    public int score;
    /**
     * nightMode comes from preferences; largeText is true when the screen size class is large or
     * above.
     */
    public boolean nightMode, largeText;
    // Drawable name of the result popup's title background.
    public String iconName;

    public AlertDialog resultDialog;
    public Dialog feedbackDialog, exitDialog, hintDialog, popupDialog;
    /**
     * Set true by every dialog this class shows.
     */
    public boolean dialogOpen;

    // Faded out and hidden by AlphabetQuizAnimatorEndListener: the intro (introImage, introTitle, introText, the sample
    // letters sample1-sample4), the answer marks (rightMark, wrongMark; rightText, wrongText).
    public View introImage, rightMark, wrongMark, sample1, sample2, sample3, sample4;
    public View introTitle, rightText, wrongText, introText;

    public boolean quizFinished;
    /**
     * Reset to zero by restartQuiz; each answer raises answeredCount and exactly one of the other
     * two.
     */
    public int correctCount, wrongCount, answeredCount;
    // 0 choice, 1 sound, 2 write.
    public int quizType;
    /**
     * questionIndex is the position in choice quizzes and questionPosition in sound and write
     * quizzes; current() reads the one quizType selects, and only that one advances.
     */
    public int questionIndex, questionPosition;
    // One list of rows {letter, reading, sound}; the three names are the lists of the three quiz types.
    public List<String[]> choiceQuestions, soundQuestions, writeQuestions;
    // 3: the sound button is part of choice mode (every alphabet but kanji).
    public int choiceMode;
    public View soundButton;
    public Button answerButton1, answerButton2, answerButton3, answerButton4;
    /**
     * Set by answer() so that a second tap on the same question is ignored; cleared by showOptions
     * for the next question.
     */
    public boolean answerLocked;
    // "hangul" has its own question layout.
    public String alphabetName;

    public SharedPreferences preferences;
    /**
     * Built as "AQ_<alphabet>_<from>_<quizType>", the same key the menu reads for a cell's last
     * score.
     */
    public String scoreKey;
    public TextView questionText;
    public EditText writeInput;
    public View checkButton;
    // The letters' sounds by the names their rows give.
    public HashMap<String, Integer> letterSounds = new HashMap<>();
    /**
     * Consecutive wrong answers; a right answer or resetScore sets it back to 0.
     */
    public int wrongInRow;
    /**
     * Runs on the main thread; onDestroy drops every callback still queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The same preferences file the menu reads, so the score saved here shows on its cells.
        preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
        nightMode = preferences.getBoolean(getString(R.string.persist_dark_mode), false);
        soundOn = preferences.getBoolean(getString(R.string.pref_sound), true);
        muted = !soundOn;
        // The mask gives the screen size class, and ">=" counts both large and xlarge screens.
        largeText = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        Intent intent = getIntent();
        alphabetName = intent.getStringExtra("ALPHABET");
        // Without the extra the quiz is a choice quiz.
        quizType = intent.getIntExtra("QUIZ_TYPE", 0);
        iconName = intent.getStringExtra("ICON");
        int from = intent.getIntExtra("FROM", 0), to = intent.getIntExtra("TO", 0);
        // Example: alphabet "hangul", from 6, type 1 gives "AQ_hangul_6_1".
        scoreKey = "AQ_" + alphabetName + "_" + from + "_" + quizType;
        // Kanji gets choiceMode 0, so showChoiceQuestion hides the sound button for it.
        choiceMode = alphabetName.equals("kanji") ? 0 : 3;
        // The alphabet needs an array named "quiz_<alphabet>"; getIdentifier returns 0 for a
        // missing name, and getStringArray(0) throws Resources.NotFoundException.
        String[] rows = getResources().getStringArray(getResources().getIdentifier("quiz_" + alphabetName, "array", getPackageName()));
        choiceQuestions = new ArrayList<>();
        // Takes rows from..to-1, so from < to <= rows.length must hold; split takes a regex, hence
        // the escaped "|", and a row "x|y|z" becomes {x, y, z}.
        for (int i = from; i < to; i++) choiceQuestions.add(rows[i].split("\\|"));
        // All three names refer to this one list object; nothing is copied.
        soundQuestions = writeQuestions = choiceQuestions;

        setContentView(R.layout.activity_alphabet_quiz);
        questionText = findViewById(R.id.quiz_question);
        soundButton = findViewById(R.id.quiz_sound);
        answerButton1 = findViewById(R.id.quiz_answer1);
        answerButton2 = findViewById(R.id.quiz_answer2);
        answerButton3 = findViewById(R.id.quiz_answer3);
        answerButton4 = findViewById(R.id.quiz_answer4);
        writeInput = findViewById(R.id.quiz_input);
        checkButton = findViewById(R.id.quiz_check);
        nextButton = findViewById(R.id.quiz_next);
        startButton = findViewById(R.id.quiz_start);
        introImage = findViewById(R.id.quiz_intro_image);
        rightMark = findViewById(R.id.quiz_right_mark);
        wrongMark = findViewById(R.id.quiz_wrong_mark);
        sample1 = findViewById(R.id.quiz_sample1);
        sample2 = findViewById(R.id.quiz_sample2);
        sample3 = findViewById(R.id.quiz_sample3);
        sample4 = findViewById(R.id.quiz_sample4);
        introTitle = findViewById(R.id.quiz_intro_title);
        rightText = findViewById(R.id.quiz_right_text);
        wrongText = findViewById(R.id.quiz_wrong_text);
        introText = findViewById(R.id.quiz_intro_text);
        // Indexed by quizType, so the array needs at least three entries.
        String[] types = getResources().getStringArray(R.array.quiz_types);
        ((TextView) introTitle).setText(rows[from].split("\\|")[0] + "–" + rows[to - 1].split("\\|")[0]);
        ((TextView) introText).setText(getString(R.string.quiz_letters, to - from, types[quizType]));
        View[] samples = {sample1, sample2, sample3, sample4};
        // Shows the first four letters of the slice, so the slice must hold at least four rows.
        for (int i = 0; i < 4; i++) ((TextView) samples[i]).setText(choiceQuestions.get(i)[0]);
        requiredStage = 3;

        for (Button b : new Button[]{answerButton1, answerButton2, answerButton3, answerButton4})
            b.setOnClickListener(v -> answer(((Button) v).getText().toString().equals(correctAnswer()), v));
        // Typed answers are trimmed and compared ignoring case; null is passed because there is no
        // button to colour.
        checkButton.setOnClickListener(v -> answer(writeInput.getText().toString().trim().equalsIgnoreCase(correctAnswer()), null));
        // Plays the sample named by the current row's third field at full volume, priority 0, no
        // loop, normal rate.
        soundButton.setOnClickListener(v -> soundPool.play(letterSounds.get(current()[2]), 1, 1, 0, 0, 1));
        nextButton.setOnClickListener(v -> nextQuestion());
        startButton.setOnClickListener(v -> start());
        findViewById(R.id.quiz_hint).setOnClickListener(v -> {
            hintDialog.show();
            dialogOpen = true;
        });
        // Each dialog button gets its own AlphabetQuizDialogClickListener code: 0 and 1 here, 2
        // for the hint, 3 for the feedback.
        exitDialog = MessageDialog.create(this, getString(R.string.quiz_leave), getString(android.R.string.ok), new AlphabetQuizDialogClickListener(this, 0),
                getString(android.R.string.cancel), new AlphabetQuizDialogClickListener(this, 1));
        hintDialog = MessageDialog.create(this, getString(R.string.quiz_use_hint), getString(android.R.string.ok), new AlphabetQuizDialogClickListener(this, 2), null, null);
        feedbackDialog = MessageDialog.create(this, getString(R.string.quiz_again), getString(android.R.string.ok), new AlphabetQuizDialogClickListener(this, 3), null, null);
        // Back closes these two; the feedback closes only by its button.
        exitDialog.setCancelable(true);
        hintDialog.setCancelable(true);

        // Start is enabled once the four quiz sounds have loaded (SoundLoadCompleteListener 0).
        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 0));
        // The load order sets only the ids; completions arrive through the listener set above,
        // which is registered before any load begins.
        correctSoundId = soundPool.load(this, R.raw.sound_correct, 1);
        wrongSoundId = soundPool.load(this, R.raw.sound_wrong, 1);
        lowSoundId = soundPool.load(this, R.raw.sound_low_score, 1);
        highSoundId = soundPool.load(this, R.raw.sound_high_score, 1);
        // Rows that share a sound name share one map entry, and the last load stored under that
        // name is the id that plays.
        for (String[] row : choiceQuestions)
            letterSounds.put(row[2], soundPool.load(this, getResources().getIdentifier(row[2], "raw", getPackageName()), 1));
    }

    public String[] current() {
        // Example: in a sound quiz (quizType 1) after two answers, questionPosition is 2, so the
        // third row of the shuffled list is current.
        return choiceQuestions.get(quizType == 0 ? questionIndex : questionPosition);
    }

    // Choice questions ask for the reading of a letter; sound and write questions for the letter, and the reading typed.
    public String correctAnswer() {
        return current()[quizType == 1 ? 0 : 1];
    }

    // Fades a view out; the listener hides it at the end.
    public void fade(View view, int code) {
        // Visibility and alpha are reset first, so a view that an earlier fade hid fades again
        // from full opacity.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1);
        // The 500 ms duration matches the delays that start() and nextQuestion() use before their
        // runnables.
        view.animate().alpha(0).setDuration(500).setListener(new AlphabetQuizAnimatorEndListener(this, code));
    }

    // From the intro (stage 0): the intro fades out and the quiz starts; later Start begins again.
    public void start() {
        // The code is taken before stage changes: the first press posts code 0 and every later
        // press posts 1.
        int code = stage;
        if (stage == 0) {
            stage = 1;
            fade(introImage, 0);
            fade(introTitle, 2);
            fade(introText, 6);
            fade(sample1, 8);
            fade(sample2, 9);
            fade(sample3, 10);
            fade(sample4, 11);
            ((Button) startButton).setText(R.string.quiz_start_over);
        }
        // Posted 500 ms later, when the intro fades have ended.
        handler.postDelayed(new AlphabetQuizRunnable(this, code), 500);
    }

    /**
     * Static and called with the activity as an argument; it starts a run from the first question
     * with zeroed counters and a new order.
     */
    public static void restartQuiz(VCAlphabetQuiz quiz) {
        quiz.quizFinished = false;
        quiz.correctCount = quiz.wrongCount = quiz.answeredCount = 0;
        quiz.resetScore();
        quiz.questionIndex = quiz.questionPosition = 0;
        // Shuffles the shared list, so the new order applies whichever index current() reads.
        Collections.shuffle(quiz.choiceQuestions);
        // Restores the sound button that nextQuestion blanks and disables when the quiz ends.
        quiz.soundButton.setBackgroundResource(R.drawable.white_button_verysmall);
        quiz.soundButton.setEnabled(true);
        quiz.showQuestion();
    }

    // Leaves the quiz (the exit dialog's confirm button).
    public static void finishQuiz(VCAlphabetQuiz quiz) {
        quiz.finish();
    }

    // A new run of the quiz (its restart, or Retry on the result popup): no points, no wrong answers in a row.
    public void resetScore() {
        score = 0;
        wrongInRow = 0;
    }

    public void showQuestion() {
        if (quizType == 0) {
            showChoiceQuestion();
        } else if (quizType == 1) {
            resetSoundQuestion();
            // Hangul sound questions use the same options with 36 sp text instead of 24 sp.
            if (alphabetName.equals("hangul")) showHangulQuestion();
            else showLetterQuestion();
        } else {
            showWriteQuestion();
        }
    }

    // Four answers: the right one and three others of the quiz, from field column of the rows.
    public void showOptions(int column, float textSize) {
        // The right answer goes in first, then distinct values of the column from a shuffled copy
        // until there are four; the copy leaves the quiz order untouched.
        ArrayList<String> options = new ArrayList<>();
        options.add(correctAnswer());
        ArrayList<String[]> others = new ArrayList<>(choiceQuestions);
        Collections.shuffle(others);
        for (String[] row : others)
            if (options.size() < 4 && !options.contains(row[column])) options.add(row[column]);
        // The second shuffle moves the right answer away from the first button.
        Collections.shuffle(options);
        Button[] buttons = {answerButton1, answerButton2, answerButton3, answerButton4};
        for (int i = 0; i < 4; i++) {
            buttons[i].setText(options.get(i));
            buttons[i].setTextSize(textSize);
            buttons[i].setEnabled(true);
            buttons[i].setBackgroundResource(R.drawable.white_color_button);
            buttons[i].setVisibility(View.VISIBLE);
        }
        // Hides the write widgets; showWriteQuestion shows them again after this call.
        writeInput.setVisibility(View.GONE);
        checkButton.setVisibility(View.GONE);
        answerLocked = false;
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setAlpha(1);
        // Next stays disabled until answer() enables it.
        nextButton.setEnabled(false);
    }

    public void showChoiceQuestion() {
        // Shows the letter; the options are readings (column 1).
        questionText.setText(current()[0]);
        soundButton.setVisibility(choiceMode == 3 ? View.VISIBLE : View.GONE);
        showOptions(1, 24);
    }

    public void resetSoundQuestion() {
        // Hides the letter, so the sound button is the only clue.
        questionText.setText("?");
        soundButton.setVisibility(View.VISIBLE);
        soundButton.setEnabled(true);
    }

    public void showHangulQuestion() {
        showOptions(0, 36);
    }

    public void showLetterQuestion() {
        showOptions(0, 24);
    }

    public void showWriteQuestion() {
        questionText.setText(current()[0]);
        soundButton.setVisibility(View.GONE);
        // Called for its resets (unlocked answers, Next shown but disabled); the four buttons are
        // then hidden.
        showOptions(1, 24);
        for (Button b : new Button[]{answerButton1, answerButton2, answerButton3, answerButton4}) b.setVisibility(View.GONE);
        writeInput.setText("");
        writeInput.setVisibility(View.VISIBLE);
        checkButton.setVisibility(View.VISIBLE);
        checkButton.setEnabled(true);
    }

    public void showHint() {
        // Shows the first character of the right answer, so that answer must not be empty.
        Toast.makeText(this, getString(R.string.quiz_hint_text, correctAnswer().substring(0, 1)), Toast.LENGTH_SHORT).show();
    }

    public void answer(boolean right, View button) {
        // The lock makes double taps and the check button count only once per question.
        if (answerLocked) return;
        answerLocked = true;
        answeredCount++;
        if (right) correctCount++;
        else wrongCount++;
        wrongInRow = right ? 0 : wrongInRow + 1;
        for (Button b : new Button[]{answerButton1, answerButton2, answerButton3, answerButton4}) b.setEnabled(false);
        checkButton.setEnabled(false);
        // Only a tapped option button is recoloured; the write quiz passes null.
        if (button != null) button.setBackgroundResource(right ? R.drawable.a_bt_target : R.drawable.a_bt_target_wrong);
        handler.post(new SoundPlayRunnable(this, right, 0));
        // Mark codes are 1 for right and 7 for wrong; text codes are 12 or 13 in write quizzes and
        // 4 or 5 otherwise.
        fade(right ? rightMark : wrongMark, right ? 1 : 7);
        fade(right ? rightText : wrongText, quizType == 2 ? (right ? 12 : 13) : (right ? 4 : 5));
        // The streak goes on past 3, so this fires once per streak; in that case no answer popup
        // opens.
        if (wrongInRow == 3) {
            handler.postDelayed(new AlphabetQuizRunnable(this, 2), 600);
        } else if (!right) {
            // The right answer shows for a moment (AlphabetQuizRunnable 4 closes it).
            popupDialog = MessageDialog.create(this, getString(R.string.quiz_answer, correctAnswer()), null, null, null, null);
            popupDialog.setCancelable(true);
            popupDialog.show();
            dialogOpen = true;
            handler.postDelayed(new AlphabetQuizRunnable(this, 4), 1500);
        }
        // Next is enabled after every answer, right or wrong.
        nextButton.setEnabled(true);
    }

    public void nextQuestion() {
        if (quizType == 0) questionIndex++;
        else questionPosition++;
        // Stays in the quiz while the advanced index is still inside the list.
        if ((quizType == 0 ? questionIndex : questionPosition) < choiceQuestions.size()) {
            showQuestion();
            return;
        }
        quizFinished = true;
        // Integer division truncates: 5 right of 6 gives 500 / 6 = 83.
        score = correctCount * 100 / choiceQuestions.size();
        // Stored as a string, which the menu reads back; it replaces any earlier score for this
        // key.
        preferences.edit().putString(scoreKey, String.valueOf(score)).apply();
        soundButton.setEnabled(false);
        soundButton.setBackgroundResource(R.drawable.blank);
        nextButton.setEnabled(false);
        // Fades Next with code 3, and runnable 3 follows when the fade ends.
        fade(nextButton, 3);
        handler.postDelayed(new AlphabetQuizRunnable(this, 3), 500);
    }

    // During a quiz, Back asks first (AlphabetQuizDialogClickListener 0 leaves, 1 stays).
    @Override
    public void onBackPressed() {
        // Only a running, unfinished quiz asks; the intro and a finished quiz leave at once.
        if (stage == 1 && !quizFinished) {
            exitDialog.show();
            dialogOpen = true;
            return;
        }
        super.onBackPressed();
        // From API 34 on, ActivityTransitions handles the animation; older versions use
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.applyTransition(this);
        else overridePendingTransition(R.anim.activity_forward, R.anim.exit_activity_back);
    }

    @Override
    public void onDestroy() {
        // Queued runnables are removed before the pool is released, so none of them runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
        super.onDestroy();
    }
}
