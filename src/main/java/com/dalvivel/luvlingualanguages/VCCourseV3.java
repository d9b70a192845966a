package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

import java.util.ArrayList;

/**
 * V3 course: question sets with feedback; finishes to VCAnswersV3.
 */
public class VCCourseV3 extends Activity {

    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundOn, answerCorrect;
    public SoundPool soundPool;
    public int correctSoundId, wrongSoundId;

    public Dialog feedbackDialog, startDialog, messageDialog, quitDialog, continueDialog;
    // One flag for all its dialogs.
    public boolean dialogOpen;

    // The sound-info panel.
    public View infoButton, infoPanel;
    public long fadeInDuration;
    public String languageCode;

    // Results sent to VCAnswersV3, and the start values passed through.
    public ArrayList<String> questionsList, correctList, givenList;
    public String courseId, lessonId, topicId, sectionId;

    public static void nextQuestion(VCCourseV3 course) {
    }

    public static void exitCourse(VCCourseV3 course) {
    }

    public static void proceed(VCCourseV3 course) {
    }

    public void continueCourse() {
    }
}
