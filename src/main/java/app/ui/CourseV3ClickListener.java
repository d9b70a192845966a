/*
 * Handles taps on VCCourseV3 controls by action number, in the same style as CourseClickListener:
 * continuing after the message dialog, the sound info panel, quitting or cancelling quit, and
 * proceeding from the continue dialog. Most cases first check that their dialog exists and is
 * showing, so a tap that arrives after the dialog has closed changes nothing.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.VCCourseV3;

import app.ui.ActivityTransitions;

public final class CourseV3ClickListener implements View.OnClickListener {
	public final VCCourseV3 course;
	public final int action;

	public CourseV3ClickListener(VCCourseV3 course, int action) {
		this.action = action;
		this.course = course;
	}

	@Override
	public final void onClick(View v) {
		VCCourseV3 c = this.course;
		switch (action) {
			case 0: {
				// continueCourse runs only when the message dialog was actually open.
				if (c.messageDialog != null && c.messageDialog.isShowing()) {
					c.messageDialog.dismiss();
					c.continueCourse();
				}
				break;
			}
			case 1: {
				c.infoButton.setVisibility(View.GONE);
				// Strings are looked up with languageCode as it stands. The text is the sound
				// label, a line break, then the on and off words joined by a slash.
				String soundName = c.getString(c.getResources().getIdentifier("is_sa_" + c.languageCode, "string", c.getPackageName())) + "\n" +
						c.getString(c.getResources().getIdentifier("is_on_" + c.languageCode, "string", c.getPackageName())) + "/" +
						c.getString(c.getResources().getIdentifier("is_off_" + c.languageCode, "string", c.getPackageName()));
				c.infoPanel.setAlpha(0);
				c.infoPanel.setVisibility(View.VISIBLE);
				c.infoPanel.setBackgroundResource(2131230845);
				((TextView) c.infoPanel.findViewById(2131297040)).setText(soundName);
				ImageView closeBtn = c.infoPanel.findViewById(2131296383);
				c.infoPanel.bringToFront();
				c.infoPanel.animate().alpha(1).setDuration(c.fadeInDuration).setListener(null);
				closeBtn.setOnClickListener(new CourseV3ClickListener(c, 2));
				break;
			}
			case 2: {
				// Closing the panel only hides it; unlike the VCCourseV1 listener, no resume call
				// follows.
				c.infoPanel.setVisibility(View.GONE);
				break;
			}
			case 3: {
				if (c.quitDialog != null && c.quitDialog.isShowing()) {
					c.quitDialog.dismiss();
					c.dialogOpen = false;
					VCCourseV3.exitCourse(c);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
						ActivityTransitions.closeCourseV3(c);
					} else {
						c.overridePendingTransition(2130772016, 2130772019);
					}
				}
				break;
			}
			case 4: {
				if (c.quitDialog != null && c.quitDialog.isShowing()) {
					c.quitDialog.dismiss();
					c.dialogOpen = false;
				}
				break;
			}
			case 5: {
				if (c.continueDialog != null && c.continueDialog.isShowing()) {
					c.continueDialog.dismiss();
					VCCourseV3.proceed(c);
				}
				break;
			}
			// Action 5 and any other value behave the same.
			default: {
				if (c.continueDialog != null && c.continueDialog.isShowing()) {
					c.continueDialog.dismiss();
					VCCourseV3.proceed(c);
				}
			}
		}
	}
}
