/*
 * Handles taps on VCCourseV1 controls, with the action number given at construction choosing the
 * job: confirming the continue dialog, opening or closing the sound info panel, and confirming or
 * cancelling the quit dialog. Case 1 puts a new listener of this class with action 2 on the
 * panel's close button, so one class drives both opening and closing.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.VCCourseV1;

import app.ui.ActivityTransitions;

public final class CourseClickListener implements View.OnClickListener {
	public final VCCourseV1 course;
	public final int action;

	public CourseClickListener(VCCourseV1 course, int action) {
		this.action = action;
		this.course = course;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				VCCourseV1.proceed(course);
				course.continueDialog.dismiss();
				break;
			}
			// Shows the sound info panel from the language's own strings (English where it has none), as
			// the sound label, then on/off on a new line.
			case 1: {
				course.infoButton.setVisibility(View.GONE);
				// getIdentifier gives 0 when no resource matches, and the English fallback is
				// decided by the is_sa_ check alone. For a code such as "xx" with no is_sa_xx, all
				// three strings come from the en set.
				String lang = course.getResources().getIdentifier("is_sa_" + course.languageCode, "string", course.getPackageName()) == 0 ? "en" : course.languageCode;
				String soundName = course.getString(course.getResources().getIdentifier("is_sa_" + lang, "string", course.getPackageName())) + "\n" +
						course.getString(course.getResources().getIdentifier("is_on_" + lang, "string", course.getPackageName())) + "/" +
						course.getString(course.getResources().getIdentifier("is_off_" + lang, "string", course.getPackageName()));
				course.infoPanel.setAlpha(0);
				course.infoPanel.setVisibility(View.VISIBLE);
				course.infoPanel.setBackgroundResource(2131230845);
				((TextView) course.infoPanel.findViewById(2131297040)).setText(soundName);
				ImageView closeBtn = course.infoPanel.findViewById(2131296383);
				course.infoPanel.bringToFront();
				course.infoPanel.animate().alpha(1).setDuration(course.fadeInDuration).setListener(null);
				closeBtn.setOnClickListener(new CourseClickListener(course, 2));
				break;
			}
			case 2: {
				course.infoPanel.setVisibility(View.GONE);
				course.resumeCourse();
				break;
			}
			case 3: {
				course.quitDialog.dismiss();
				course.dialogOpen = false;
				VCCourseV1.exitCourse(course);
				// API 34 and later close through ActivityTransitions.closeCourse; older versions
				// set the pending transition directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					ActivityTransitions.closeCourse(course);
				} else {
					course.overridePendingTransition(2130772016, 2130772019);
				}
				break;
			}
			// Every other action only cancels the quit dialog.
			default: {
				course.quitDialog.dismiss();
				course.dialogOpen = false;
			}
		}
	}
}
