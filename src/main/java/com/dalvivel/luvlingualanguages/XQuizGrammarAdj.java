/*
 * Sets up an adjectives quiz on GrammarQuizKit: it loads the questions for the GRAMMAR_TYPE extra,
 * then builds the loading, intro and exit dialogs. Two AdjQuizRunnable tasks are posted to begin.
 * answer records each choice, plays its sound and, 800 ms later, runs task 0 for the next question
 * or task 2 after the last.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.ui.ActivityTransitions;
import app.ui.AdjQuizClickListener;
import app.ui.AdjQuizRunnable;
import app.ui.SoundPlayRunnable;

/**
 * Adjectives quiz; finishes to VCAnswersGrammar.
 */
public class XQuizGrammarAdj extends GrammarQuizKit {

    public Dialog startDialog, waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grammarType = getIntent().getStringExtra("GRAMMAR_TYPE");
        createQuiz(grammarType, grammarType, 18);
        findViewById(R.id.gq_overlay).setVisibility(View.GONE);
        waitDialog = newLoadingDialog();
        startDialog = newIntroDialog(new AdjQuizClickListener(this, 0));
        exitDialog = newExitDialog(new AdjQuizClickListener(this, 1), new AdjQuizClickListener(this, 2));
        // Shown before the tasks are posted; they run after onCreate, task 3 first, then task 1.
        waitDialog.show();
        handler.post(new AdjQuizRunnable(this, 3));
        handler.post(new AdjQuizRunnable(this, 1));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.openAdjectiveQuiz(this);
    }

    // An option was chosen: feedback and its sound, then the next question or the answers.
    public void answer(View option) {
        boolean right = record(option);
        handler.post(new SoundPlayRunnable(this, right, 2));
        // Incremented before the test: with 10 questions, answering the tenth makes index 10, not
        // below 10, so task 2 runs.
        index++;
        handler.postDelayed(new AdjQuizRunnable(this, index < questions.size() ? 0 : 2), 800);
    }
}
