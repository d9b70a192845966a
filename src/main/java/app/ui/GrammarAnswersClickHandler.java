/*
 * Sends taps on the grammar answers screen either back or into a new grammar quiz. The answers
 * activity and an action code are fixed when the handler is built, and nothing else is stored.
 * When tapped, onClick reads grammarType, extraKey and extraValue from that activity and picks a
 * quiz class. It passes the values on to that quiz and then finishes the answers screen.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.VCGrammarQuiz;
import com.dalvivel.luvlingualanguages.XQuizGrammarAdj;
import com.dalvivel.luvlingualanguages.XQuizGrammarJA;
import com.dalvivel.luvlingualanguages.XQuizGrammarPVerbs;
import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;
import com.dalvivel.luvlingualanguages.XQuizPhrase;

/**
 * Click listener for the grammar answers screen; action 0 goes back and any other value starts the
 * quiz that matches grammarType.
 */
public final class GrammarAnswersClickHandler implements View.OnClickListener {

    /**
     * Fixed at construction; only the value 0 is treated specially, so every other value starts a
     * quiz.
     */
    public final int action;
    public final VCAnswersGrammar answers;
    
    public GrammarAnswersClickHandler(VCAnswersGrammar answers, int action) {
        this.action = action;
        this.answers = answers;
    }

    public final void onClick(View view) {
        Intent intent;
        switch (action) {
            
            case 0:
                answers.onBackPressed();
                break;

            default: // starts the quiz matching the grammar type
                // Any grammarType not listed here opens XQuizGrammarJA.
                if (answers.grammarType.equals("course_phrases")) {
                    intent = new Intent(answers, VCGrammarQuiz.class);
                } else if (answers.grammarType.equals("phrase_quiz")) {
                    intent = new Intent(answers, XQuizPhrase.class);
                } else if (answers.grammarType.equals("simp_pres") || answers.grammarType.equals("simp_past") || answers.grammarType.equals("pres_cont")) {
                    intent = new Intent(answers, XQuizGrammarVerbs.class);
                } else if (answers.grammarType.equals("phrasal_verbs")) {
                    intent = new Intent(answers, XQuizGrammarPVerbs.class);
                } else if (answers.grammarType.equals("adjectives")) {
                    intent = new Intent(answers, XQuizGrammarAdj.class);
                } else { 
                    intent = new Intent(answers, XQuizGrammarJA.class);
                }
                // The value is stored under whatever key extraKey holds on the answers screen, so
                // that key must match the one the started quiz reads.
                intent.putExtra(answers.extraKey, answers.extraValue);
                intent.putExtra("GRAMMAR_TYPE", answers.grammarType);
                answers.startActivity(intent);
                // The forward slide transition is set here only below Android 14
                // (UPSIDE_DOWN_CAKE); from that version on, no transition is set in this method.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    answers.overridePendingTransition(R.anim.forward_in, R.anim.forward_out);
                }
                // Finishing after startActivity removes the answers screen from the task, so the
                // quiz takes its place.
                answers.finish();
                break;

        }
    }

}
