package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.VCCourseV1;

import app.ui.ActivityTransitions2;

/**
 * Click handler for VCCourseV1; the action code picks the button it serves.
 */
public final class CourseClickListener implements View.OnClickListener {
	public final VCCourseV1 course;
	public final int action;

	public CourseClickListener(VCCourseV1 course, int action) {
		this.action = action;
		this.course = course;
	}

	@Override
	public final void onClick(View v) {
		VCCourseV1 c = this.course;
		switch (action) {
			case 0: {
				VCCourseV1.proceed(c);
				c.continueDialog.dismiss();
				break;
			}
			// Shows the sound info panel from the language's own strings (English where it has none), as
			// the sound label, then on/off on a new line.
			case 1: {
				c.infoButton.setVisibility(View.GONE);
				String lang = c.getResources().getIdentifier("is_sa_" + c.languageCode, "string", c.getPackageName()) == 0 ? "en" : c.languageCode;
				String soundName = c.getString(c.getResources().getIdentifier("is_sa_" + lang, "string", c.getPackageName())) + "\n" +
						c.getString(c.getResources().getIdentifier("is_on_" + lang, "string", c.getPackageName())) + "/" +
						c.getString(c.getResources().getIdentifier("is_off_" + lang, "string", c.getPackageName()));
				// Alpha goes to 0 before the panel is made visible so the fade-in starts from
				// transparent.
				c.infoPanel.setAlpha(0);
				c.infoPanel.setVisibility(View.VISIBLE);
				c.infoPanel.setBackgroundResource(2131230845);
				((TextView) c.infoPanel.findViewById(2131297040)).setText(soundName);
				ImageView closeBtn = c.infoPanel.findViewById(2131296383);
				c.infoPanel.bringToFront();
				c.infoPanel.animate().alpha(1).setDuration(c.fadeInDuration).setListener(null);
				// The close button gets code 2, which hides the panel and resumes the course.
				closeBtn.setOnClickListener(new CourseClickListener(c, 2));
				break;
			}
			case 2: {
				c.infoPanel.setVisibility(View.GONE);
				c.resumeCourse();
				break;
			}
			case 3: {
				c.quitDialog.dismiss();
				c.dialogOpen = false;
				VCCourseV1.exitCourse(c);
				// On API 34 and above the close transition goes through the helper; below that,
				// overridePendingTransition is used.
				if (Build.VERSION.SDK_INT >= 34) {
					ActivityTransitions2.closeCourse(c);
				} else {
					c.overridePendingTransition(2130772016, 2130772019);
				}
				break;
			}
			default: {
				c.quitDialog.dismiss();
				c.dialogOpen = false;
			}
		}
	}
}
