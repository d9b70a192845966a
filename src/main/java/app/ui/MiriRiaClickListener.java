/*
 * Handles taps on the VCMiriRia dialog buttons, chosen by the action code given at construction.
 * Code 0 closes the pending dialog and advances, 1 closes the mode dialog and starts course or
 * review mode, 2 closes the exit dialog and leaves the course, and any other code only closes the
 * exit dialog.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCMiriRia;

public final class MiriRiaClickListener implements View.OnClickListener {
    public final int action;
    public final VCMiriRia course;

    public MiriRiaClickListener(VCMiriRia course, int action) {
        this.action = action;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {
                course.pendingDialog.dismiss();
                VCMiriRia.advance(course);
            }
            case 1 -> {
                course.modeDialog.dismiss();
                // courseMode 1 starts course mode; any other value starts review mode.
                if (course.courseMode == 1) course.startCourseMode();
                else course.startReviewMode();
            }
            case 2 -> {
                course.exitDialog.dismiss();
                course.dialogShowing = false;
                VCMiriRia.closeCourse(course);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.overrideCloseTransition(course);
                } else {
                    course.overridePendingTransition(2130772016, 2130772019);
                }
            }
            default -> {
                course.exitDialog.dismiss();
                course.dialogShowing = false;
            }
        }
    }
}
