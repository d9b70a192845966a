package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCSkyWords;

/**
 * A posted task for the sky words game; the action code picks the step to run, and anything above
 * 4 opens the answers screen.
 */
public final class SkyWordsTask implements Runnable {

    public final int action;
    public final VCSkyWords words;

    public SkyWordsTask(VCSkyWords words, int action) {
        this.action = action;
        this.words = words;
    }

    public final void run() {
        int index;
        switch (action) {
            
            case 0:
                VCSkyWords.nextWord(words);
                break;

            case 1:
                words.running = true;
                break;

            case 2:
                words.onBackPressed();
                break;
                
            case 3:
                // All four answer buttons are reset and hidden before the next round is prepared.
                for (index = 0; index < 4; ++index) {
                    words.answerButtons[index].setBackgroundResource(R.drawable.a_answerbutton);
                    words.answerButtons[index].setVisibility(View.INVISIBLE);
                }

                // level is set only for these gameMode and roundNumber pairs, e.g. gameMode 4 with
                // roundNumber 5 gives level 2; any other pair leaves level as it was.
                if (words.gameMode == 4) {
                    if (words.roundNumber == 2) {
                        words.level = 1;
                    } else if (words.roundNumber == 5) {
                        words.level = 2;
                    }
                } else {
                    if (words.gameMode == 2) {
                        if (words.roundNumber == 2) {
                            words.level = 1;
                        } else if (words.roundNumber == 8) {
                            words.level = 2;
                        }
                    }
                }
                // setupRound() runs after level is updated, so it sees the new value before
                // nextWord(words) continues the game.
                words.setupRound();
                VCSkyWords.nextWord(words);
                break;

            case 4:
                // The null and isShowing check keeps a late-running task from touching a dialog
                // that was never shown or is already gone.
                if ((words.feedbackDialog != null) && (words.feedbackDialog.isShowing())) {
                    words.feedbackDialog.dismiss();
                    words.dialogShowing = false;
                }
                break;

            default:
                // The extra keys come from string resources, so the answers screen must read them
                // with the same resources.
                Intent intent = new Intent(words, VCAnswersV3.class);
                intent.putExtra(words.getString(R.string.key_given), words.givenList);
                intent.putExtra(words.getString(R.string.key_correct), words.correctList);
                intent.putExtra(words.getString(R.string.key_questions), words.questionsList);
                intent.putExtra(words.getString(R.string.key_course), words.courseId);
                intent.putExtra(words.getString(R.string.key_lesson), words.lessonId);
                intent.putExtra(words.getString(R.string.key_language), words.languageCode);
                intent.putExtra(words.getString(R.string.key_set_name), words.topicId);
                intent.putExtra(words.getString(R.string.key_section), words.sectionId);
                intent.putExtra(words.getString(R.string.key_mode), "SkyWords");
                words.startActivity(intent);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    words.overridePendingTransition(R.anim.forward_in, R.anim.forward_out);
                }
                words.finish();
                break;
        }
    }

}
