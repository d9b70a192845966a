/*
 * Runs one step of the sky words game, chosen by action. The steps are: advance to the next word,
 * mark the game running, go back, start a new round, close the feedback dialog, or hand the
 * results to the answers screen. Every branch works on the public fields of the VCSkyWords
 * instance given at construction. Several branches touch views, so the task must run on the UI
 * thread.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCSkyWords;

public final class SkyWordsTask implements Runnable {

    public final int action;
    public final VCSkyWords game;

    public SkyWordsTask(VCSkyWords game, int action) {
        this.action = action;
        this.game = game;
    }

    public final void run() {
        int index;
        switch (action) {
            
            case 0:
                VCSkyWords.nextWord(game);
                break;

            case 1:
                game.running = true;
                break;

            case 2:
                game.onBackPressed();
                break;
                
            case 3:
                // Every answer button gets its normal background back and is hidden before the
                // round is rebuilt; the loop reads four entries from answerButtons, so the array
                // must hold at least four.
                for (index = 0; index < 4; ++index) {
                    game.answerButtons[index].setBackgroundResource(R.drawable.a_answerbutton);
                    game.answerButtons[index].setVisibility(View.INVISIBLE);
                }

                // level is set only for these gameMode and roundNumber pairs, e.g. gameMode 4 with
                // roundNumber 5 gives level 2; any other pair leaves level as it was.
                if (game.gameMode == 4) {
                    if (game.roundNumber == 2) {
                        game.level = 1;
                    } else if (game.roundNumber == 5) {
                        game.level = 2;
                    }
                } else {
                    if (game.gameMode == 2) {
                        if (game.roundNumber == 2) {
                            game.level = 1;
                        } else if (game.roundNumber == 8) {
                            game.level = 2;
                        }
                    }
                }
                // setupRound() runs after level is updated, so it sees the new value before
                // nextWord(game) continues the game.
                game.setupRound();
                VCSkyWords.nextWord(game);
                break;

            case 4:
                // The null and isShowing checks turn this into a no-op when the dialog was never
                // created or is already closed; dialogShowing is cleared only when a dismiss
                // actually happens.
                if ((game.feedbackDialog != null) && (game.feedbackDialog.isShowing())) {
                    game.feedbackDialog.dismiss();
                    game.dialogShowing = false;
                }
                break;

            default:
                // The intent carries the given, correct and question lists plus the course,
                // lesson, language, topic and section ids, with mode set to SkyWords. Keys come
                // from string resources, so the answers screen must read the same resource keys.
                Intent intent = new Intent(game, VCAnswersV3.class);
                intent.putExtra(game.getString(R.string.key_given), game.givenList);
                intent.putExtra(game.getString(R.string.key_correct), game.correctList);
                intent.putExtra(game.getString(R.string.key_questions), game.questionsList);
                intent.putExtra(game.getString(R.string.key_course), game.courseId);
                intent.putExtra(game.getString(R.string.key_lesson), game.lessonId);
                intent.putExtra(game.getString(R.string.key_language), game.languageCode);
                intent.putExtra(game.getString(R.string.key_set_name), game.topicId);
                intent.putExtra(game.getString(R.string.key_section), game.sectionId);
                intent.putExtra(game.getString(R.string.key_mode), "SkyWords");
                game.startActivity(intent);
                // The custom forward transition is applied only below Android 14.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    game.overridePendingTransition(R.anim.forward_in, R.anim.forward_out);
                }
                // Finishing after starting the answers screen removes the game from the task.
                game.finish();
                break;
        }
    }

}
