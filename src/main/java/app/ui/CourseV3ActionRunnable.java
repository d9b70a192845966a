/*
 * Runs one follow-up step for a VCCourseV3 activity, chosen by the action code fixed at
 * construction. Codes 0 to 5 close the feedback dialog, open the answers screen, advance to the
 * next question or show the start dialog; any other code plays the answer sound. Every branch
 * except the answers screen first checks that the activity is not finishing, so a run that comes
 * after the user has left does nothing.
 */
package app.ui;

import android.content.Intent;

import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCCourseV3;

public final class CourseV3ActionRunnable implements Runnable {
    public final int action;
    public final VCCourseV3 course;

    public CourseV3ActionRunnable(VCCourseV3 course, int action) {
        this.action = action;
        this.course = course;
    }

    @Override
    public void run() {
        switch (action) {
            // dialogOpen is cleared only when a showing dialog was actually dismissed; otherwise
            // the flag is left as it was.
            case 0 -> {
                if (course.isFinishing() == false) {
                    if (course.feedbackDialog != null && course.feedbackDialog.isShowing()) {
                        course.feedbackDialog.dismiss();
                        course.dialogOpen = false;
                    }
                }
            }
            case 1 -> {
                // Passes the given, correct and question lists with the course, lesson, language,
                // topic and section ids and a CourseV3 source tag, then finishes this activity so
                // it leaves the back stack.
                Intent intent = new Intent(course, VCAnswersV3.class);
                intent.putExtra(course.getString(2131820572), course.givenList);
                intent.putExtra(course.getString(2131820573), course.correctList);
                intent.putExtra(course.getString(2131820574), course.questionsList);
                intent.putExtra(course.getString(2131820719), course.courseId);
                intent.putExtra(course.getString(2131821951), course.lessonId);
                intent.putExtra(course.getString(2131822090), course.languageCode);
                intent.putExtra(course.getString(2131822126), course.topicId);
                intent.putExtra(course.getString(2131822187), course.sectionId);
                intent.putExtra(course.getString(2131822125), "CourseV3");
                course.startActivity(intent);
                // The pending-transition call is made only below Android 14; from that version on
                // no transition is set here.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    course.overridePendingTransition(2130772017, 2130772018);
                }
                course.finish();
            }
            // Codes 2 and 3 do the same thing, as do codes 4 and 5.
            case 2 -> {
                if (course.isFinishing() == false) {
                    VCCourseV3.nextQuestion(course);
                }
            }
            case 3 -> {
                if (course.isFinishing() == false) {
                    VCCourseV3.nextQuestion(course);
                }
            }
            case 4 -> {
                if (course.isFinishing() == false) {
                    course.startDialog.show();
                }
            }
            case 5 -> {
                if (course.isFinishing() == false) {
                    course.startDialog.show();
                }
            }
            default -> {
                if (course.isFinishing() == false) {
                    // Plays once at full volume on both channels and normal rate; with sound off,
                    // no pool, or a sound id of 0, nothing plays.
                    if (course.soundOn == true && course.soundPool != null) {
                        int sound_id;
                        if (course.answerCorrect == true) {
                            sound_id = course.correctSoundId;
                            if (sound_id == 0) return;
                        } else {
                            sound_id = course.wrongSoundId;
                            if (sound_id == 0) return;
                        }
                        course.soundPool.play(sound_id, 1, 1, 0, 0, 1);
                    }
                }
            }
        }

    }
}
