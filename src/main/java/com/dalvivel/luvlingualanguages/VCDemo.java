package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;

import util.Animations;

/**
 * Lesson preview: one item at a time, or the whole list.
 */
public class VCDemo extends Activity {

    public AudioManager audioManager;
    public SharedPreferences prefs;

    // demoOff true means list mode.
    public boolean translationOn, transcriptionOn, demoOff;
    public boolean showTips;
    // "CourseV3", "CourseV1", "Easy" or another course.
    public String courseType;
    public String languageCode;
    public int itemCount, currentIndex, lessonIndex, tipCount;
    public long lastClickTime;

    public View tipView;
    public View translationToggle, transcriptionToggle, demoToggle;
    public View counterView, progressView, detailButton, previousButton, nextButton, playButton, listContainer;
    // List-mode rows, at least itemCount long.
    public View[] itemRows, itemImages, itemWords, itemTranslations, itemButtons;

    // Sound loads completed; each enables images[demoIndex] where showImage is 1.
    public int demoIndex;
    public View[] images;
    public int[] showImage;

    public static void finishDemo(VCDemo demo) {
    }

    public static void playItem(VCDemo demo, int position) {
    }

    public static void showItemDetail(VCDemo demo, int position) {
    }

    // Persists a toggle.
    public void saveSetting(String key, boolean value) {
        Animations.putBoolean(getSharedPreferences("prefs_string", MODE_PRIVATE), key, value);
    }

    public void updateItem(int position) {
    }

    public void showCurrentItem() {
    }

    public void showSingleLayout() {
    }

    public void prepareListLayout() {
    }

    public void showListLayout() {
    }
}
