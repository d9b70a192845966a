/*
 * Runs deferred steps of the choose-image screen, picked by an action code. Code 0 opens the
 * answers screen with the quiz lists and ids as extras and finishes this one, 1 advances, 2 shows
 * the next dialog, 3 plays the correct or wrong sound, and any other code closes the feedback
 * dialog if it is showing.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCChooseImage;

public final class ChooseImageRunnable implements Runnable {
    public final VCChooseImage game;
    public final int action;

    public ChooseImageRunnable(VCChooseImage game, int action) {
        this.action = action;
        this.game = game;
    }

    @Override
    public final void run() {
        Intent intent;
        switch(this.action){
            case 0:
                intent = new Intent(game, VCAnswersV3.class);
                // Extra keys come from string resources, so the receiving screen must read the
                // same resources; the last extra marks the source as ChooseImage.
                intent.putExtra(game.getString(2131820572), game.givenList);
                intent.putExtra(game.getString(2131820573), game.correctList);
                intent.putExtra(game.getString(2131820574), game.questionsList);
                intent.putExtra(game.getString(2131820719), game.courseId);
                intent.putExtra(game.getString(2131821951), game.lessonId);
                intent.putExtra(game.getString(2131822090), game.languageCode);
                intent.putExtra(game.getString(2131822126), game.topicId);
                intent.putExtra(game.getString(2131822187), game.sectionId);
                intent.putExtra(game.getString(2131822125), "ChooseImage");
                game.startActivity(intent);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    game.overridePendingTransition(2130772017, 2130772018);
                }

                // Finishing after startActivity drops this screen from the back stack, so back
                // from the answers screen does not return to the quiz.
                game.finish();
                break;
            case 1:
                VCChooseImage.goToNext(this.game);
                break;
            case 2:
                game.nextDialog.show();
                break;
            case 3:
                // Plays only when sound is on, the pool exists and the matching id is nonzero; a
                // zero id breaks out without playing.
                if (game.soundEnabled) {
                    if (game.soundPool != null) {
                        if (game.answerCorrect) {
                            if (game.correctSoundId == 0) {
                                break;
                            }

                            game.soundPool.play(game.correctSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                        } else {
                            if (game.wrongSoundId == 0) {
                                break;
                            }

                            game.soundPool.play(game.wrongSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                    }
                }
                break;
            default:
                // The null and isShowing checks make this a no-op when the dialog was never built
                // or is already closed.
                if (game.feedbackDialog != null && game.feedbackDialog.isShowing()) {
                    game.feedbackDialog.dismiss();
                    game.dialogShowing = false;
                }
        }
    }
}
