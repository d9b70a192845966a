package com.dalvivel.luvlingualanguages;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.ui.ActivityTransitions;
import app.ui.PVerbsQuizClickListener;
import app.ui.SoundPlayRunnable;

/**
 * Phrasal verbs quiz; having no result Runnable, it opens VCAnswersGrammar itself.
 */
public class XQuizGrammarPVerbs extends GrammarQuizKit {

    public Dialog infoDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grammarType = getIntent().getStringExtra("GRAMMAR_TYPE");
        createQuiz(grammarType, grammarType, 20);
        // This quiz has no overlay phase.
        findViewById(R.id.gq_overlay).setVisibility(View.GONE);
        infoDialog = newIntroDialog(new PVerbsQuizClickListener(this, 1));
        exitDialog = newExitDialog(new PVerbsQuizClickListener(this, 2), new PVerbsQuizClickListener(this, 0));
        // Posted so the dialog shows after onCreate has returned.
        handler.post(infoDialog::show);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.openPhrasalVerbQuiz(this);
    }

    // An option was chosen: feedback and its sound, then the next question or the answers.
    public void answer(View option) {
        boolean right = record(option);
        handler.post(new SoundPlayRunnable(this, right, 4));
        // Advanced before continueQuiz runs, so after the last answer it opens the answers.
        index++;
        // The 800 ms delay leaves the feedback and its sound time to play.
        handler.postDelayed(() -> continueQuiz(this), 800);
    }

    // The same extras as the other grammar quizzes send (VCAnswersGrammar reads them).
    public void openAnswers() {
        Intent intent = new Intent(this, VCAnswersGrammar.class);
        intent.putExtra(getString(R.string.key_questions), questionsList);
        intent.putExtra(getString(R.string.key_correct), correctList);
        intent.putExtra(getString(R.string.key_given), givenList);
        intent.putExtra(extraKey, extraValue);
        intent.putExtra("GRAMMAR_TYPE", grammarType);
        intent.putExtra(getString(R.string.key_language), languageCode);
        // These extras keep the same keys as the other grammar quizzes send. VCAnswersGrammar
        // reads them all.
        intent.putExtra(getString(R.string.key_source), "quiz1");
        intent.putExtra(getString(R.string.key_file), "no_file");
        intent.putExtra(getString(R.string.key_set_name), "no_setname");
        startActivity(intent);
        // Below API 34 the transition is set here, right after startActivity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) overridePendingTransition(2130772017, 2130772018);
        // Finished so that back from the answers does not return to a completed quiz.
        finish();
    }

    // Shows the current question, or the answers once all are answered.
    public static void continueQuiz(XQuizGrammarPVerbs quiz) {
        // Any index at or past the size opens the answers.
        if (quiz.index < quiz.questions.size()) quiz.show();
        else quiz.openAnswers();
    }
}
