/*
 * Runs one V1 lesson, with stage as the shared step counter. onCreate loads the lesson rows and
 * rotates them by grid position. It then builds the question list and all views, dialogs and
 * sounds. proceed is the step function, reached from the start button and from taps on the review.
 * It moves stage 0 to 1 and posts CourseActionRunnable work, steps reviewIndex through the rows,
 * and after the last row shows the questions dialog with stage 2. In the questions, showQuestion
 * builds the prompt and choices for questionIndex. pick records one answer into the three result
 * lists and sets answered, and proceed moves on only once answered is true. After the last
 * question, stage becomes FINISHED.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;

import app.ui.GameHelper;
import app.ui.CourseActionRunnable;
import app.ui.CourseAnimationEndListener;
import app.ui.CourseClickListener;
import app.ui.MapCardAdapter;
import app.ui.MessageDialog;
import app.ui.QuizEntry;
import app.ui.QuizQuestion;
import app.ui.SoundLoadCompleteListener;

/**
 * V1 vocabulary lesson: intro (the lesson's cards), review (one word at a time), then questions
 * (QuizQuestion rounds of type 0 entries, then fill-in puzzles of type 1 entries); finishes to VCAnswers.
 * A unit test (state 2) asks 20 rounds in three kinds: pick the picture, pick the word for the
 * picture, pick the word for the translation; a practice lesson asks 9 rounds of the last kind.
 */
public class VCCourseV1 extends Activity {

    /**
     * Once the stage holds this value, the next proceed call posts CourseActionRunnable kind 7.
     */
    public static final int FINISHED = 5;

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundEnabled, answerCorrect;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;
    public int[] wordSoundIds;

    // 0 intro, 3 review, 4 questions, FINISHED.
    public int stage;
    /**
     * proceed and continueCourse wait fadeOutDuration before their second post, so that post comes
     * after the fade out.
     */
    public long fadeOutDuration = 400, fadeInDuration = 400;

    public View headerLayout, progressLayout;
    public RelativeLayout optionLayout1, optionLayout2, optionLayout3, footerLayout;
    public View quitButton, soundButton, hintButton, footerButton;
    public TextView optionText1, optionText2, optionText3;
    public boolean hasThirdControl;

    public View introLayout, introPanel;
    public View introImage1, introImage2, introImage3, introText1, introText2, introText3, introText4, introButton;
    public View reviewLayout, reviewImage, reviewText1, reviewText2, reviewText3;
    public View hintLayout, hintImage, hintPanel, hintText;

    public Dialog continueDialog, messageDialog, quitDialog;
    public boolean dialogOpen;

    // The sound-info panel.
    public View infoButton, infoPanel;
    public String languageCode;

    // Results sent to VCAnswers, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String stateKey, extraKey, thirdExtraKey;
    /**
     * state 2 marks a unit test; extraValue is the grid position and is 0 when the extra is
     * absent.
     */
    public int state, extraValue, thirdExtraValue;

    public SharedPreferences prefs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Lesson rows under the QuizEntry keys; questions: QuizQuestion rounds, then puzzle maps.
    public ArrayList<HashMap<String, String>> words;
    public ArrayList questions;
    public int reviewIndex, questionIndex;
    public boolean testMode, answered;
    public ImageView questionImage;
    public TextView progressText;
    public LinearLayout choices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        languageCode = prefs.getString(getString(R.string.pref_lang), "en");
        soundEnabled = prefs.getBoolean(getString(R.string.pref_sound), true);
        stateKey = getString(R.string.key_state);
        extraKey = getString(R.string.pos_extra);
        state = getIntent().getIntExtra(stateKey, 1);
        extraValue = getIntent().getIntExtra(extraKey, 0);
        // state defaults to 1 when the extra is missing, so only an explicit 2 gives a unit test,
        // and a unit test also hides the hint button.
        testMode = state == 2;
        hasThirdControl = !testMode;
        if (prefs.getBoolean(getString(R.string.persist_dark_mode), false)) setTheme(android.R.style.Theme_Material);
        setContentView(R.layout.activity_course_v1);
        headerLayout = findViewById(R.id.cv1_header);
        progressLayout = findViewById(R.id.cv1_progress_layout);
        progressText = findViewById(R.id.cv1_progress);
        optionLayout1 = findViewById(R.id.cv1_option1);
        optionLayout2 = findViewById(R.id.cv1_option2);
        optionLayout3 = findViewById(R.id.cv1_option3);
        footerLayout = findViewById(R.id.cv1_footer);
        optionText1 = findViewById(R.id.cv1_option_text1);
        optionText2 = findViewById(R.id.cv1_option_text2);
        optionText3 = findViewById(R.id.cv1_option_text3);
        questionImage = findViewById(R.id.cv1_question_image);
        choices = findViewById(R.id.cv1_choices);
        quitButton = findViewById(R.id.cv1_quit);
        soundButton = findViewById(R.id.cv1_sound);
        hintButton = findViewById(R.id.cv1_hint);
        hintButton.setVisibility(hasThirdControl ? View.VISIBLE : View.GONE);
        footerButton = findViewById(R.id.cv1_next);
        infoButton = findViewById(R.id.cv1_info);
        infoPanel = findViewById(R.id.cv1_info_panel);
        introLayout = findViewById(R.id.cv1_intro);
        introPanel = findViewById(R.id.cv1_intro_panel);
        introImage1 = findViewById(R.id.cv1_intro_image1);
        introImage2 = findViewById(R.id.cv1_intro_image2);
        introImage3 = findViewById(R.id.cv1_intro_image3);
        introText1 = findViewById(R.id.cv1_intro_text1);
        introText2 = findViewById(R.id.cv1_intro_text2);
        introText3 = findViewById(R.id.cv1_intro_text3);
        introText4 = findViewById(R.id.cv1_intro_text4);
        introButton = findViewById(R.id.cv1_start);
        reviewLayout = findViewById(R.id.cv1_review);
        reviewImage = findViewById(R.id.cv1_review_image);
        reviewText1 = findViewById(R.id.cv1_review_text1);
        reviewText2 = findViewById(R.id.cv1_review_text2);
        reviewText3 = findViewById(R.id.cv1_review_text3);
        hintLayout = findViewById(R.id.cv1_hint_layout);
        hintImage = findViewById(R.id.cv1_hint_image);
        hintPanel = findViewById(R.id.cv1_hint_panel);
        hintText = findViewById(R.id.cv1_hint_text);

        // The lesson needs at least three rows, because the intro below reads rows 0 to 2.
        words = lessonRows(this, languageCode);
        // Each grid position starts the lesson three rows further on (wrapping round), so that the practice,
        // which asks the first three words, differs from level to level.
        Collections.rotate(words, -3 * extraValue);
        ArrayList entries = QuizEntry.fromMaps(words, true);
        // A unit test asks for kind 2 and a practice for kind 1. The puzzles follow all rounds in
        // the same list, so questionIndex runs through the rounds first and the puzzles after.
        questions = QuizQuestion.buildQuestions(entries, testMode ? 2 : 1);
        questions.addAll(QuizQuestion.buildPuzzles(entries, false));
        // Not read by VCAnswers: the number of questions.
        thirdExtraKey = getString(R.string.key_third);
        thirdExtraValue = questions.size();
        questionsList = new ArrayList<>();
        correctList = new ArrayList<>();
        givenList = new ArrayList<>();

        // Intro: the lesson's cards, with the transcription when the preview shows it.
        ArrayList<HashMap<String, String>> cards = new ArrayList<>();
        // One card per row. "ro" is "true" when the row has no transcription, and a row of type
        // "1" gets "0" for "bkd" instead of its picture name.
        for (HashMap<String, String> row : words) {
            HashMap<String, String> card = new HashMap<>();
            card.put("lan", row.get("b"));
            card.put("r", row.get("p"));
            card.put("ro", String.valueOf(row.get("p").isEmpty()));
            card.put("bkd", row.get("t").equals("1") ? "0" : row.get("u"));
            cards.add(card);
        }
        ((GridView) findViewById(R.id.cv1_cards)).setAdapter(new MapCardAdapter(this, cards,
                prefs.getBoolean(getString(R.string.pref_transcription), false), false,
                (int) (96 * getResources().getDisplayMetrics().density), false));
        // The level number its tile shows: each unit of six positions holds a header, four levels and the unit test.
        ((TextView) introText1).setText(getString(testMode ? R.string.course_test : R.string.course_level, extraValue / 6 * 4 + extraValue % 6));
        ((TextView) introText2).setText(words.get(0).get("b"));
        ((TextView) introText3).setText(words.get(1).get("b"));
        ((TextView) introText4).setText(words.get(2).get("b"));
        ((ImageView) introImage1).setImageResource(GameHelper.drawable(this, words.get(0).get("u")));
        ((ImageView) introImage2).setImageResource(GameHelper.drawable(this, words.get(1).get("u")));
        ((ImageView) introImage3).setImageResource(GameHelper.drawable(this, words.get(2).get("u")));

        // Both the start button and a tap anywhere on the review go through proceed, which decides
        // from stage what happens.
        introButton.setOnClickListener(v -> proceed(this));
        reviewLayout.setOnClickListener(v -> proceed(this));
        footerButton.setOnClickListener(v -> handler.post(new CourseActionRunnable(this, 1)));
        quitButton.setOnClickListener(v -> onBackPressed());
        soundButton.setOnClickListener(v -> playWord());
        // For a puzzle, currentEntry returns a new QuizEntry, so the button shows that entry's
        // hint.
        hintButton.setOnClickListener(v -> optionText3.setText(currentEntry().hint));
        infoButton.setOnClickListener(new CourseClickListener(this, 1));
        continueDialog = makeDialog(this, getString(R.string.course_done), new CourseClickListener(this, 0), null);
        // The yes button posts kind 9 and then kind 8; the main-thread handler runs them in the
        // order they were posted.
        messageDialog = makeDialog(this, getString(R.string.course_questions), v -> {
            handler.post(new CourseActionRunnable(this, 9));
            handler.post(new CourseActionRunnable(this, 8));
        }, null);
        quitDialog = makeDialog(this, getString(R.string.course_quit), new CourseClickListener(this, 3),
                new CourseClickListener(this, 4));

        soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 3));
        correctSoundId = soundPool.load(this, R.raw.sound_correct, 1);
        wrongSoundId = soundPool.load(this, R.raw.sound_wrong, 1);
        // Each lesson row's own sound, under the row's index ("i", the entry id that playWord reads).
        wordSoundIds = new int[words.size()];
        // Sound ids are stored under the row's "i", its place in the resource, not its place after
        // the rotation, so each row keeps its own sound whatever the grid position. Every row's
        // sound name needs a raw resource.
        for (HashMap<String, String> row : words)
            wordSoundIds[Integer.parseInt(row.get("i"))] = soundPool.load(this, getResources().getIdentifier(row.get("s"), "raw", getPackageName()), 1);
        // The open transition is overridden here only below API level 34.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) overridePendingTransition(2130772017, 2130772018);
    }

    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    // The lesson rows of a learned language ("type|word|translation|picture|transcription|parts|sound"),
    // under the keys QuizEntry reads; a language with no lesson of its own takes the English one.
    public static ArrayList<HashMap<String, String>> lessonRows(Context context, String language) {
        // getIdentifier returns 0 when there is no array for the language, which selects the
        // English rows.
        int id = context.getResources().getIdentifier("v1_lesson_" + language, "array", context.getPackageName());
        String[] rows = context.getResources().getStringArray(id != 0 ? id : R.array.v1_lesson_en);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            // The limit -1 keeps trailing empty fields, so a row whose last fields are empty still
            // splits into seven. A row with fewer than six pipes throws.
            String[] fields = rows[i].split("\\|", -1);
            HashMap<String, String> row = new HashMap<>();
            // "i" is set before any rotation, and wordSoundIds is indexed by it.
            row.put("i", String.valueOf(i));
            row.put("t", fields[0]);
            row.put("b", fields[1]);
            // "d" and "r" both get the translation, and "a" is always empty.
            row.put("d", fields[2]);
            row.put("r", fields[2]);
            row.put("u", fields[3]);
            row.put("p", fields[4]);
            row.put("a", "");
            row.put("x", fields[5]);
            row.put("s", fields[6]);
            list.add(row);
        }
        return list;
    }

    public static Dialog makeDialog(Activity activity, String text, View.OnClickListener yes, View.OnClickListener no) {
        // Without a no listener the dialog gets no second label either.
        return MessageDialog.create(activity, text, activity.getString(R.string.course_yes), yes,
                no == null ? null : activity.getString(R.string.course_no), no);
    }

    // Next step: intro -> review, next review word or the questions, next question or the end
    // dialog, and after it the answers.
    public static void proceed(VCCourseV1 course) {
        // Stage 0 moves to 1 at once. Stage 1 matches no branch, so a second tap during the fade
        // does nothing. The second post waits fadeOutDuration.
        if (course.stage == 0) {
            course.stage = 1;
            course.handler.post(new CourseActionRunnable(course, 2));
            course.handler.postDelayed(new CourseActionRunnable(course, 3), course.fadeOutDuration);
        } else if (course.stage == 3) {
            // Pre-increment: with 10 rows, the tap on row 9 makes reviewIndex 10, which is not
            // below 10. The questions dialog then opens with stage 2, where further taps match no
            // branch.
            if (++course.reviewIndex < course.words.size()) {
                course.showStage();
            } else {
                course.stage = 2;
                course.messageDialog.show();
                course.dialogOpen = true;
            }
        } else if (course.stage == 4 && course.answered) {
            if (++course.questionIndex < course.questions.size()) {
                course.showQuestion();
            } else {
                course.stage = FINISHED;
                course.handler.post(new CourseActionRunnable(course, 6));
            }
        } else if (course.stage == FINISHED) {
            course.handler.post(new CourseActionRunnable(course, 7));
        }
    }

    public static void exitCourse(VCCourseV1 course) {
        course.finish();
    }

    @Override
    public void onBackPressed() {
        // Shown on every back press, and dialogOpen is set each time.
        quitDialog.show();
        dialogOpen = true;
    }

    // The review: one lesson row at a time.
    public void showStage() {
        // reviewIndex indexes the rotated list, so the review follows the rotated order.
        HashMap<String, String> row = words.get(reviewIndex);
        reviewLayout.setAlpha(1);
        reviewLayout.setVisibility(View.VISIBLE);
        ((ImageView) reviewImage).setImageResource(GameHelper.drawable(this, row.get("u")));
        ((TextView) reviewText1).setText(row.get("b"));
        ((TextView) reviewText2).setText(row.get("d"));
        ((TextView) reviewText3).setText(row.get("p"));
        // Plays the row's own sound through its "i", and only when sound is on.
        if (reviewIndex < wordSoundIds.length && soundEnabled) soundPool.play(wordSoundIds[Integer.parseInt(row.get("i"))], 1, 1, 0, 0, 1);
    }

    // Kind of the current round: 0 the word -> its picture, 1 the picture -> the word, 2 the
    // translation -> the word (the order VCAnswers' grid rows show).
    public int band() {
        // In a test, rounds 0 to 7 are kind 0, rounds 8 to 11 kind 1, and round 12 onward kind 2;
        // questionIndex 9 gives 1. Outside a test every round is kind 2.
        return !testMode ? 2 : questionIndex < 8 ? 0 : questionIndex < 12 ? 1 : 2;
    }

    public QuizEntry currentEntry() {
        Object question = questions.get(questionIndex);
        // Puzzles have no entry, so a new QuizEntry is returned for the hint button and playWord.
        return question instanceof QuizQuestion ? ((QuizQuestion) question).entry : new QuizEntry();
    }

    public void showQuestion() {
        // Clears answered, the feedback line and the previous choice views before building the new
        // ones.
        answered = false;
        optionText3.setText("");
        choices.removeAllViews();
        // Progress counts from 1, so index 0 of 20 shows "1 / 20".
        progressText.setText((questionIndex + 1) + " / " + questions.size());
        Object question = questions.get(questionIndex);
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<Integer> pictures = new ArrayList<>();
        if (question instanceof QuizQuestion) {
            QuizQuestion round = (QuizQuestion) question;
            int band = band();
            // Kind 0 shows the word and offers pictures with no text. Kind 1 shows the picture and
            // offers words. Kind 2 shows the translation and offers words.
            optionText1.setText(band == 0 ? round.entry.answer : band == 1 ? "" : round.entry.hint);
            questionImage.setImageResource(band == 1 ? GameHelper.drawable(this, round.entry.tag) : 0);
            for (QuizEntry option : round.options) {
                texts.add(band == 0 ? "" : option.answer);
                pictures.add(band == 0 ? GameHelper.drawable(this, option.tag) : 0);
            }
        } else {
            // A puzzle shows its "q1" text with the blanks and always offers exactly two text
            // choices, "o1" and "o2".
            HashMap puzzle = (HashMap) question;
            optionText1.setText((String) puzzle.get("q1"));
            questionImage.setImageResource(0);
            texts.add((String) puzzle.get("o1"));
            texts.add((String) puzzle.get("o2"));
            pictures.add(0);
            pictures.add(0);
        }
        for (int i = 0; i < texts.size(); i++) {
            TextView choice = new TextView(this);
            choice.setText(texts.get(i));
            choice.setTextSize(22);
            choice.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            // A choice with a picture uses it as its background; the others use the framed button.
            // index is copied so each listener keeps its own position.
            choice.setBackgroundResource(pictures.get(i) != 0 ? pictures.get(i) : R.drawable.frame_bg_button);
            int index = i;
            choice.setOnClickListener(v -> pick(index));
            choices.addView(choice, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    // An answer: a round takes one tap; a puzzle fills its blanks in order, one tap each.
    public void pick(int index) {
        // Once answered, further taps on the same question do nothing until showQuestion clears
        // the flag.
        if (answered) return;
        Object item = questions.get(questionIndex);
        String question, correct, given;
        if (item instanceof QuizQuestion) {
            QuizQuestion round = (QuizQuestion) item;
            int band = band();
            QuizEntry chosen = round.options.get(index);
            // For kind 0 the compared strings are picture names (tag); for kinds 1 and 2 they are
            // the words (answer).
            question = band == 0 ? round.entry.answer : band == 1 ? round.entry.tag : round.entry.hint;
            correct = band == 0 ? round.entry.tag : round.entry.answer;
            given = band == 0 ? chosen.tag : chosen.answer;
        } else {
            HashMap puzzle = (HashMap) item;
            String part = (String) puzzle.get(index == 0 ? "o1" : "o2");
            // The tapped part is disabled, so it cannot fill a second blank.
            choices.getChildAt(index).setEnabled(false);
            // Fills the first remaining "[..]" with the part, and quoteReplacement keeps any $ or
            // backslash in it literal. For example, "[..] [..]" with taps on o2 and then o1
            // becomes o2's text followed by o1's.
            given = optionText1.getText().toString().replaceFirst("\\[\\.\\.\\]", Matcher.quoteReplacement(part));
            optionText1.setText(given);
            // Nothing is recorded until no blank is left; the sentence with every blank filled
            // becomes the given answer.
            if (given.contains("[..]")) return;
            question = (String) puzzle.get("q1");
            correct = (String) puzzle.get("a1");
        }
        answered = true;
        // An exact string comparison, so case and spacing must match the stored answer.
        answerCorrect = given.equals(correct);
        questionsList.add(question);
        correctList.add(correct);
        givenList.add(given);
        optionText3.setText(answerCorrect ? getString(R.string.course_correct) : getString(R.string.course_wrong, correct));
        // Kind 0 is posted after the result is recorded, and proceed can now advance because
        // answered is true.
        handler.post(new CourseActionRunnable(this, 0));
    }

    public void playWord() {
        // A null id reads as row 0; any other id must parse as an integer within wordSoundIds.
        int row = Integer.parseInt(currentEntry().id == null ? "0" : currentEntry().id);
        if (soundEnabled) soundPool.play(wordSoundIds[row], 1, 1, 0, 0, 1);
    }

    // After the message: the review fades out, the questions fade in, and the hint shows briefly.
    public void continueCourse() {
        // Kind 4 is posted at once and kind 5 after the fade out, while the hint layout is made
        // visible.
        handler.post(new CourseActionRunnable(this, 4));
        handler.postDelayed(new CourseActionRunnable(this, 5), fadeOutDuration);
        hintLayout.setVisibility(View.VISIBLE);
        // With the default 400, each hint view starts fading at 2400 and has faded out by 2800.
        // Each gets its own end listener, kinds 15 to 18.
        long wait = fadeOutDuration + 2000;
        hintLayout.animate().alpha(0).setStartDelay(wait).setDuration(fadeOutDuration).setListener(new CourseAnimationEndListener(this, 15));
        hintImage.animate().alpha(0).setStartDelay(wait).setDuration(fadeOutDuration).setListener(new CourseAnimationEndListener(this, 16));
        hintPanel.animate().alpha(0).setStartDelay(wait).setDuration(fadeOutDuration).setListener(new CourseAnimationEndListener(this, 17));
        hintText.animate().alpha(0).setStartDelay(wait).setDuration(fadeOutDuration).setListener(new CourseAnimationEndListener(this, 18));
    }

    public void resumeCourse() {
        // Only brings back the info button; stage and the handler are left as they are.
        infoButton.setVisibility(View.VISIBLE);
    }
}
