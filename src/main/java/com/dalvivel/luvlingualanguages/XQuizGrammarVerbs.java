package com.dalvivel.luvlingualanguages;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.ActivityTransitions;
import app.ui.HideOnAnimationEnd;
import app.ui.ThreeChoiceQuestion;
import app.ui.SoundPlayRunnable;
import app.ui.VerbQuizTask;

/**
 * Verb tenses quiz (simple present, simple past, present continuous); finishes to VCAnswersGrammar.
 */
public class XQuizGrammarVerbs extends GrammarQuizKit {

    public Dialog loadingDialog, introDialog;

    public View titleView, progressView;
    public TextView questionView;
    public long fadeDuration = 300;
    public String[] answerOptions;
    // At least answerOptions.length buttons.
    public View[] optionButtons;
    // Hidden when their fade ends.
    public View overlayView, correctView, wrongView, resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grammarType = getIntent().getStringExtra("GRAMMAR_TYPE");
        createQuiz(grammarType, grammarType, 21);
        titleView = findViewById(R.id.gq_title);
        progressView = findViewById(R.id.gq_progress);
        questionView = findViewById(R.id.gq_question);
        // Three buttons, matching the three choices each question gives.
        optionButtons = new View[]{findViewById(R.id.gq_option1), findViewById(R.id.gq_option2), findViewById(R.id.gq_option3)};
        overlayView = findViewById(R.id.gq_overlay);
        correctView = findViewById(R.id.gq_right);
        wrongView = findViewById(R.id.gq_wrong);
        resultView = findViewById(R.id.gq_answer);
        loadingDialog = newLoadingDialog();
        // The intro dialog is dismissed before task 2 is posted, so the quiz starts with no dialog
        // on top.
        introDialog = newIntroDialog(v -> {
            introDialog.dismiss();
            handler.post(new VerbQuizTask(this, 2));
        });
        loadingDialog.show();
        // Posted tasks run after onCreate returns: 1, then 5.
        handler.post(new VerbQuizTask(this, 1));
        handler.post(new VerbQuizTask(this, 5));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.openVerbQuiz(this);
    }

    // An option was chosen: feedback and its sound, which fades out before the next question.
    public void answer(View option) {
        boolean right = record(option);
        handler.post(new SoundPlayRunnable(this, right, 5));
        // A right answer fades correctView (mode 1). A wrong one fades wrongView (mode 2) and the
        // result view too (mode 3).
        fadeOut(right ? correctView : wrongView, right ? 1 : 2);
        if (!right) fadeOut(resultView, 3);
        index++;
        // The fades end at 500 + 200 = 700 ms, before this task runs at 800 ms.
        handler.postDelayed(new VerbQuizTask(this, 3), 800);
    }

    void fadeOut(View view, int mode) {
        // The 500 ms start delay keeps the feedback visible before it fades over 200 ms.
        view.animate().alpha(0f).setStartDelay(500).setDuration(200).setListener(new HideOnAnimationEnd(this, mode));
    }

    // The options answer only once they have faded in.
    public void afterFadeIn() {
        for (View option : optionButtons) option.setEnabled(true);
    }

    // No exit dialog here: back leaves the quiz.
    @Override
    public void onBackPressed() {
        // Below API 34 overridePendingTransition follows finish(), where it still applies to this
        // exit.
        finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.closeVerbQuiz(this);
        else overridePendingTransition(2130772016, 2130772019);
    }

    // Fades the current question in (the overlay away the first time), or opens the answers after the last.
    public static void continueQuiz(XQuizGrammarVerbs quiz) {
        // Only an index equal to the size opens the answers. index must never pass it, or
        // questions.get below throws.
        if (quiz.index == quiz.questions.size()) {
            quiz.handler.post(new VerbQuizTask(quiz, 0));
            return;
        }
        if (quiz.overlayView.getVisibility() == View.VISIBLE) quiz.fadeOut(quiz.overlayView, 0);
        quiz.show();
        ThreeChoiceQuestion q = quiz.questions.get(quiz.index);
        quiz.answerOptions = new String[]{q.choice1, q.choice2, q.choice3};
        // Disabled until the fade-in; afterFadeIn enables them again, so a tap cannot answer a
        // half-shown question.
        for (View option : quiz.optionButtons) option.setEnabled(false);
        quiz.handler.post(new VerbQuizTask(quiz, 4));
    }
}
