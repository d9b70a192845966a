package com.dalvivel.luvlingualanguages;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.ui.ActivityTransitions;
import app.ui.PhraseDialogClickListener;
import app.ui.PhraseQuizTask;
import app.ui.SoundPlayRunnable;

/**
 * Phrase quiz; finishes to VCAnswersGrammar.
 */
public class XQuizPhrase extends GrammarQuizKit {

    public Dialog introDialog, loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grammarType = getIntent().getStringExtra("GRAMMAR_TYPE");
        // The phrase set is the tag the grammar menu stored before starting this quiz.
        String tag = getSharedPreferences("prefs_string", MODE_PRIVATE).getString(getString(R.string.tag_sel), getString(R.string.phr_grammar));
        createQuiz(grammarType, tag, 22);
        findViewById(R.id.gq_overlay).setVisibility(View.GONE);
        loadingDialog = newLoadingDialog();
        introDialog = newIntroDialog(new PhraseDialogClickListener(this, 0));
        exitDialog = newExitDialog(new PhraseDialogClickListener(this, 1), new PhraseDialogClickListener(this, 2));
        loadingDialog.show();
        // Posted tasks run after onCreate returns: 3, then 1.
        handler.post(new PhraseQuizTask(this, 3));
        handler.post(new PhraseQuizTask(this, 1));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitions.openPhraseQuiz(this);
    }

    // An option was chosen: feedback and its sound, then the next question or the answers.
    public void answer(View option) {
        boolean right = record(option);
        handler.post(new SoundPlayRunnable(this, right, 6));
        index++;
        // index is advanced first, so after the last answer it equals the size and task 2 runs.
        handler.postDelayed(new PhraseQuizTask(this, index < questions.size() ? 0 : 2), 800);
    }
}
