/*
 * Runs the grammar quiz on the shared quiz base class: it shows a loading dialog, queues the
 * start-up runnables, and steps through the questions as options are answered.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.ui.ActivityTransitions;
import app.ui.GrammarQuizClickListener;
import app.ui.GrammarQuizRunnable;
import app.ui.SoundPlayRunnable;

/**
 * Grammar quiz on course phrases; finishes to VCAnswersGrammar.
 */
public class VCGrammarQuiz extends GrammarQuizKit {

    public Dialog startDialog, waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createQuiz("course_phrases", "course_phrases", 8);
        findViewById(R.id.gq_overlay).setVisibility(View.GONE);
        waitDialog = newLoadingDialog();
        startDialog = newIntroDialog(new GrammarQuizClickListener(this, 0));
        exitDialog = newExitDialog(new GrammarQuizClickListener(this, 1), new GrammarQuizClickListener(this, 2));
        waitDialog.show();
        // Runnables posted to the same handler run in posting order after onCreate returns, so
        // type 3 runs before type 1.
        handler.post(new GrammarQuizRunnable(this, 3));
        handler.post(new GrammarQuizRunnable(this, 1));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.grammarQuizBack(this);
    }

    // An option was chosen: feedback and its sound, then the next question or the answers.
    public void answer(View option) {
        // record must see the current question, so index only moves on after it.
        boolean right = record(option);
        handler.post(new SoundPlayRunnable(this, right, 1));
        index++;
        // If, for example, questions.size() is 8, answering index 7 raises index to 8 and posts
        // type 2 instead of 0. The step runs 800 ms later, which leaves the feedback sound time to
        // play.
        handler.postDelayed(new GrammarQuizRunnable(this, index < questions.size() ? 0 : 2), 800);
    }
}
