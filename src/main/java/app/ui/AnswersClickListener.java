/*
 * Handles clicks on the answers screen, with one listener per button that holds a fixed action
 * index and the VCAnswersV3 activity whose fields it reads. Actions 0 and 1 share a gate on the
 * activity's completed flag and state: only when the run is unfinished and state equals 2 do they
 * show the exit dialog instead of leaving. Past that gate, action 1 opens the game screen named by
 * the source string, passes along the course, lesson, topic and section ids, and finishes the
 * answers screen. The other actions close a dialog, and the default one first opens the store
 * page.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCChooseImage;
import com.dalvivel.luvlingualanguages.VCCourseV3;
import com.dalvivel.luvlingualanguages.VCSkyWords;
import com.dalvivel.luvlingualanguages.VCTargetGame;

/*
 * Click actions of the answers screen.
 *
 * 0 = Back: show the exit dialog while unfinished in state 2, else go back.
 * 1 = Same check, else reopen the screen the answers came from.
 * 2 = Dismiss the exit dialog.
 * 3 = Dismiss the store dialog.
 * Other = Open the app's Play Store page and dismiss the store dialog.
 */
public final class AnswersClickListener implements View.OnClickListener {

    /**
     * Picks the switch branch in onClick and is fixed at construction.
     */
    public final int action;
    public final VCAnswersV3 answers;

    public AnswersClickListener(VCAnswersV3 answers, int action) {
        this.action = action;
        this.answers = answers;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;

        switch (action) {
            case 0:
                // Leaves when completed is true or state is anything but 2; for example, completed
                // false with state 2 shows the exit dialog instead.
                if (answers.completed || answers.state != 2)
                    answers.onBackPressed();
                else
                    answers.showExitDialog();
                break;

            case 1:
                if (answers.completed || answers.state != 2) {
                    // Both "Course" and "CourseV3" lead to VCCourseV3, "SkyWords" and
                    // "ChooseImage" to their own screens, and any other source string, unknown
                    // ones included, falls through to VCTargetGame.
                    if (!answers.source.equals("Course") && !answers.source.equals("CourseV3"))
                        if (answers.source.equals("SkyWords"))
                            intent = new Intent(answers, VCSkyWords.class);
                        else if (answers.source.equals("ChooseImage"))
                            intent = new Intent(answers, VCChooseImage.class);
                        else
                            intent = new Intent(answers, VCTargetGame.class);
                    else
                        intent = new Intent(answers, VCCourseV3.class);

                    // The four ids travel as extras keyed by strings looked up through getString
                    // on the activity, so the opened screen finds them under those same keys.
                    intent.putExtra(answers.getString(2131820719), answers.courseId);
                    intent.putExtra(answers.getString(2131821951), answers.lessonId);
                    intent.putExtra(answers.getString(2131822126), answers.topicId);
                    intent.putExtra(answers.getString(2131822187), answers.sectionId);
                    answers.startActivity(intent);
                    // The custom transition is only applied below API 34 (UPSIDE_DOWN_CAKE); from
                    // 34 on, no override is made here and the default transition runs.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        answers.overridePendingTransition(
                                2130772017,
                                2130772018
                        );
                    // Finishing after startActivity takes the answers screen off the back stack,
                    // and the return skips the showExitDialog call that follows the if block.
                    answers.finish();
                    return;
                }
                answers.showExitDialog();
                break;

            case 2:
                answers.exitDialog.dismiss();
                break;

            case 3:
                answers.storeDialog.dismiss();
                break;

            default:
                try {
                    // Tries the market: URI first; if no activity can handle it, the
                    // ActivityNotFoundException branch opens the web store URL for the same
                    // package name.
                    answers.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + answers.getPackageName())
                    ));
                } catch (ActivityNotFoundException ex) {
                    answers.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + answers.getPackageName())
                    ));
                }
                // Reached after either branch, so the store dialog closes once a store page has
                // been started.
                answers.storeDialog.dismiss();
        }
    }
}
