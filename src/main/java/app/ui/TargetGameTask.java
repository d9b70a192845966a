package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCTargetGame;

/**
 * Posted task for the target game; the action code picks the step, and values above 3 open the
 * answers screen.
 */
public final class TargetGameTask implements Runnable {

    public final int action;
    public final VCTargetGame game;

    public TargetGameTask(VCTargetGame instance, int type) {
        action = type;
        game = instance;
    }

    public final void run() {

        switch (action) {

            case 0:
                // hitCorrect marks a correct hit: it sets the normal target image and the correct
                // sound, otherwise the wrong image and the wrong sound.
                if (game.hitCorrect) {
                    game.targetView.setBackgroundResource(R.drawable.a_bt_target);
                } else {
                    game.targetView.setBackgroundResource(R.drawable.a_bt_target_wrong);
                }

                // Sound plays only when stopped is false and soundOn is true; a sound ID of 0 means
                // it was not loaded.
                if (!game.stopped) {
                    if (game.soundOn) {
                        if (game.soundPool != null) {
                            if (game.hitCorrect) {
                                if (game.correctSoundId != 0) {
                                    game.soundPool.play(game.correctSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                                }
                            } else {
                                if (game.wrongSoundId != 0) {
                                    game.soundPool.play(game.wrongSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                                }
                            }
                        }
                    }
                }
                
                game.targetView.setVisibility(View.VISIBLE);
                break;

            case 1:
                VCTargetGame.continueGame(game);
                break;

            case 2:
                // The delayed next step is skipped when stopped is set by the time the task runs.
                if (!game.stopped) {
                    game.nextTarget();
                }
                break;

            case 3:
                // The null and isShowing check keeps a late task from dismissing a dialog that is
                // gone.
                if ((game.feedbackDialog != null) && (game.feedbackDialog.isShowing())) {
                    game.feedbackDialog.dismiss();
                    game.dialogShowing = false;
                }
                break;

            default:
                // As in the sky words game, the course id is passed as well; keys come from string
                // resources.
                Intent intent = new Intent(game, VCAnswersV3.class);
                intent.putExtra(game.getString(R.string.key_given), game.givenList);
                intent.putExtra(game.getString(R.string.key_correct), game.correctList);
                intent.putExtra(game.getString(R.string.key_questions), game.questionsList);
                intent.putExtra(game.getString(R.string.key_course), game.courseId);
                intent.putExtra(game.getString(R.string.key_lesson), game.lessonId);
                intent.putExtra(game.getString(R.string.key_language), game.languageCode);
                intent.putExtra(game.getString(R.string.key_set_name), game.topicId);
                intent.putExtra(game.getString(R.string.key_section), game.sectionId);
                intent.putExtra(game.getString(R.string.key_mode), "TargetGame");
                game.startActivity(intent);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    game.overridePendingTransition(R.anim.forward_in, R.anim.forward_out);
                }
                game.finish();
                break;

        }
    }

}
