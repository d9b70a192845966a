package app.ui;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCChooseImage;

/**
 * Runnable for VCChooseImage: 0 opens the answers screen, 1 goes next, 2 shows the next dialog, 3
 * plays feedback sound, any other value closes the feedback dialog.
 */
public final class ChooseImageRunnable implements Runnable {
    public final VCChooseImage image;
    public final int action;

    public ChooseImageRunnable(VCChooseImage image, int action) {
        this.action = action;
        this.image = image;
    }

    @Override
    public final void run() {
        Intent intent;
        switch(this.action){
            case 0:
                intent = new Intent(image, VCAnswersV3.class);
                // Extra keys come from string resources, so VCAnswersV3 must read them with the
                // same keys.
                intent.putExtra(image.getString(2131820572), image.givenList);
                intent.putExtra(image.getString(2131820573), image.correctList);
                intent.putExtra(image.getString(2131820574), image.questionsList);
                intent.putExtra(image.getString(2131820719), image.courseId);
                intent.putExtra(image.getString(2131821951), image.lessonId);
                intent.putExtra(image.getString(2131822090), image.languageCode);
                intent.putExtra(image.getString(2131822126), image.topicId);
                intent.putExtra(image.getString(2131822187), image.sectionId);
                intent.putExtra(image.getString(2131822125), "ChooseImage");
                image.startActivity(intent);
                // Below API 34 the open transition is overridden here; later versions keep the
                // default.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    image.overridePendingTransition(2130772017, 2130772018);
                }

                // Finishing stops this activity from remaining on the back stack behind the
                // answers screen.
                image.finish();
                break;
            case 1:
                VCChooseImage.goToNext(this.image);
                break;
            case 2:
                image.nextDialog.show();
                break;
            case 3:
                if (image.soundEnabled) {
                    if (image.soundPool != null) {
                        if (image.answerCorrect) {
                            // A zero sound id means not loaded, so nothing is played.
                            if (image.correctSoundId == 0) {
                                break;
                            }

                            image.soundPool.play(image.correctSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                        } else {
                            if (image.wrongSoundId == 0) {
                                break;
                            }

                            image.soundPool.play(image.wrongSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                    }
                }
                break;
            default:
                if (image.feedbackDialog != null && image.feedbackDialog.isShowing()) {
                    image.feedbackDialog.dismiss();
                    image.dialogShowing = false;
                }
        }
    }
}
