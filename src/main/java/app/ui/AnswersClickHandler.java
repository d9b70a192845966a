package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswers;
import com.dalvivel.luvlingualanguages.VCCourseV1;
import com.dalvivel.luvlingualanguages.VCMultiQuiz;
import com.dalvivel.luvlingualanguages.VCWriteQuiz;

/**
 * One listener class serves several buttons of the answers screen; the action code passed at
 * construction picks which branch runs on every click.
 */
public final class AnswersClickHandler implements View.OnClickListener {

    public final int action;
    public final VCAnswers answers;
    
    public AnswersClickHandler(VCAnswers answers, int action) {
        this.action = action;
        this.answers = answers;
    }

    public final void onClick(View view) {
        Intent intent;
        switch (action) {
            
            case 0:
                // Leaving is allowed directly when completed is set or state is not 2; otherwise
                // showExitDialog() runs instead of going back.
                if ((answers.completed) || (answers.state != 2)) {
                    answers.onBackPressed();
                } else {
                    answers.showExitDialog();
                }
                break;

            case 1:
                if ((answers.completed) || (answers.state != 2)) {
                    // The screen to return to is chosen by source first, then quizType; any quizType
                    // other than "WriteQuiz" falls back to the multiple-choice quiz.
                    if (answers.source.equals("course")) {
                        intent = new Intent(answers, VCCourseV1.class);
                    } else {
                        if (answers.quizType.equals("WriteQuiz")) {
                            intent = new Intent(answers, VCWriteQuiz.class);
                        } else {
                            intent = new Intent(answers, VCMultiQuiz.class);
                        }
                    }
                    // The extra keys are read from stateKey and extraKey on the answers screen, so
                    // they must match the keys the target quiz reads.
                    intent.putExtra(answers.stateKey, answers.state);
                    intent.putExtra(answers.extraKey, answers.extraValue);
                    answers.startActivity(intent);
                    // From API 34 the legacy transition override is skipped here; other screens
                    // use ActivityTransitions on that path.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        answers.overridePendingTransition(R.anim.forward_in, R.anim.forward_out);
                    }
                    // finish() comes after startActivity so this screen is removed from the back
                    // stack once the quiz is launched.
                    answers.finish();
                } else {
                    answers.showExitDialog();
                }
                break;

            case 2:
                answers.exitDialog.dismiss();
                break;

            case 3:
                answers.storeDialog.dismiss();
                break;

            // Any action code above 3 lands here, not only the rate button.
            default: // opens the app's store page
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + answers.getPackageName()));
                    answers.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + answers.getPackageName()));
                    answers.startActivity(intent);
                }
                // The dialog is dismissed whichever of the two URLs was opened.
                answers.storeDialog.dismiss();
                break;
        }
    }

}
