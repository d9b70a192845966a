/*
 * Handles taps on the controls of a VCDemo screen, with the action code picked at construction
 * deciding what a tap does. The translation, transcription and list-mode toggles flip a flag on
 * the demo, save it with saveSetting, swap the toggle's drawable and redraw the items; other codes
 * finish the demo, hide the tip, go back, step backward, or play or show detail for the current
 * item. The default code steps forward, may show a tip on the first lesson, and finishes the demo
 * when tapped on the last item. All state lives on the shared VCDemo instance.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCDemo;

public final class DemoClickListener implements View.OnClickListener {
    public final int action;
    public final VCDemo demo;

    public DemoClickListener(VCDemo demo, int action) {
        this.action = action;
        this.demo = demo;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> VCDemo.finishDemo(demo);
            case 1 -> demo.tipView.setVisibility(View.GONE);
            case 2 -> demo.onBackPressed();
            case 3 -> {
                demo.translationOn = !demo.translationOn;
                demo.saveSetting(demo.getString(2131822185), demo.translationOn);
                demo.translationToggle.setBackgroundResource(demo.getResources().getIdentifier(com.google.android.gms.internal.play_billing.H_2.toggleIconName(demo.translationOn), "drawable", demo.getPackageName()));
                // For CourseV3, CourseV1 and Easy demos in single mode only the current item is
                // redrawn; in list mode, and for every other course type, each of the itemCount
                // rows is rebuilt with updateItem.
                if (demo.courseType.equals("CourseV3") || demo.courseType.equals("CourseV1") || demo.courseType.equals("Easy")) {
                    if (demo.listMode == true) {
                        for (int i = 0; i < demo.itemCount; i++) demo.updateItem(i);
                    } else {
                        demo.showCurrentItem();
                    }
                } else {
                    for (int i = 0; i < demo.itemCount; i++) demo.updateItem(i);
                }
            }
            case 4 -> {
                // Same flow as the translation toggle, applied to the transcription flag and its
                // own setting key.
                demo.transcriptionOn = !demo.transcriptionOn;
                demo.saveSetting(demo.getString(2131822089), demo.transcriptionOn);
                demo.transcriptionToggle.setBackgroundResource(demo.getResources().getIdentifier(com.google.android.gms.internal.play_billing.H_2.toggleIconName(demo.transcriptionOn), "drawable", demo.getPackageName()));
                if (demo.courseType.equals("CourseV3") || demo.courseType.equals("CourseV1") || demo.courseType.equals("Easy")) {
                    if (demo.listMode == true) {
                        for (int i = 0; i < demo.itemCount; i++) demo.updateItem(i);
                    } else {
                        demo.showCurrentItem();
                    }
                } else {
                    for (int i = 0; i < demo.itemCount; i++) demo.updateItem(i);
                }
            }
            case 5 -> {
                demo.listMode = !demo.listMode;
                // The saved value is listMode itself, so true under DEMO_OFF means list mode was
                // on.
                demo.saveSetting("DEMO_OFF", demo.listMode);
                // The demo toggle icon shows the opposite of listMode, so it reads as on while the
                // demo is running.
                demo.demoToggle.setBackgroundResource(demo.getResources().getIdentifier(com.google.android.gms.internal.play_billing.H_2.toggleIconName(demo.listMode == false), "drawable", demo.getPackageName()));
                // Returning to single mode shows the current item and makes the counter, progress
                // view and the detail, previous, next and play buttons visible again.
                if (demo.listMode == false) {
                    demo.showCurrentItem();
                    demo.showSingleLayout();
                    demo.counterView.setVisibility(View.VISIBLE);
                    demo.progressView.setVisibility(View.VISIBLE);
                    demo.detailButton.setVisibility(View.VISIBLE);
                    demo.previousButton.setVisibility(View.VISIBLE);
                    demo.nextButton.setVisibility(View.VISIBLE);
                    demo.playButton.setVisibility(View.VISIBLE);
                } else {
                    // Every row is rebuilt before the list layout is shown, then each row with its
                    // image, word, translation and button is made visible; itemRows and the
                    // related arrays must hold at least itemCount entries.
                    demo.prepareListLayout();
                    for (int i = 0; i < demo.itemCount; i++) demo.updateItem(i);
                    demo.showListLayout();
                    for (int i = 0; i < demo.itemCount; i++) {
                        demo.listContainer.setVisibility(View.VISIBLE);
                        demo.itemRows[i].setVisibility(View.VISIBLE);
                        demo.itemImages[i].setVisibility(View.VISIBLE);
                        demo.itemWords[i].setVisibility(View.VISIBLE);
                        demo.itemTranslations[i].setVisibility(View.VISIBLE);
                        demo.itemButtons[i].setVisibility(View.VISIBLE);
                    }
                }
            }
            case 6 -> {
                // Stops at index 0, so stepping back from the first item does nothing.
                if (demo.currentIndex > 0) {
                    demo.currentIndex--;
                    demo.showCurrentItem();
                }
            }
            case 7 -> VCDemo.playItem(demo, demo.currentIndex);
            case 8 -> VCDemo.showItemDetail(demo, demo.currentIndex);
            default -> {
                long tappedTime = SystemClock.elapsedRealtime();
                // Ignore taps that come within 200 ms of the last one
                if (demo.lastClickTime == 0 || tappedTime - demo.lastClickTime > 200) {
                    demo.lastClickTime = tappedTime;
                    // Advances only while an item follows the current one; on the last item the
                    // tap disables the controls and finishes the demo. With itemCount 5, taps move
                    // the index from 0 to 4, and the next tap on index 4 ends the demo.
                    if (demo.currentIndex < demo.itemCount - 1) {
                        demo.currentIndex++;
                        demo.showCurrentItem();
                        if (demo.showTips == true) {
                            // The tip appears only with showTips on, in lesson 0, on reaching the
                            // second item and while fewer than two tips have been shown; reaching
                            // the last item hides it.
                            if (demo.lessonIndex == 0) {
                                if (demo.currentIndex == 1) {
                                    if (demo.tipCount < 2) {
                                        // Starts fully transparent and fades in over 500 ms; the
                                        // null listener drops any listener set on an earlier
                                        // animation of this view.
                                        demo.tipView.setAlpha(0.0f);
                                        demo.tipView.setVisibility(View.VISIBLE);
                                        ((TextView) demo.tipView.findViewById(R.id.tv_alert_msg)).setText(demo.getString(demo.getResources().getIdentifier("is_tf_" + demo.languageCode, "string", demo.getPackageName())));
                                        ImageView closeButton = demo.tipView.findViewById(R.id.iv_close);
                                        demo.tipView.bringToFront();
                                        demo.tipView.animate().alpha(1f).setDuration(500).setListener(null);
                                        closeButton.setOnClickListener(new DemoClickListener(demo, 1));
                                        // The count is reread from prefs before incrementing, so
                                        // the stored ROM_CT value, not the in-memory tipCount, is
                                        // the base.
                                        demo.tipCount = demo.prefs.getInt("ROM_CT", 0);
                                        demo.tipCount++;
                                        // prefs is pointed at the prefs_string file before
                                        // writing, and commit writes the new count synchronously.
                                        demo.prefs = demo.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = demo.prefs.edit();
                                        editor.putInt("ROM_CT", demo.tipCount);
                                        editor.commit();
                                    }
                                } else if (demo.currentIndex == demo.itemCount - 1) {
                                    demo.tipView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (demo.currentIndex == demo.itemCount - 1) {
                        // Disabling these buttons first stops their click listeners from running
                        // while the demo finishes.
                        demo.playButton.setEnabled(false);
                        demo.detailButton.setEnabled(false);
                        demo.previousButton.setEnabled(false);
                        demo.nextButton.setEnabled(false);
                        demo.transcriptionToggle.setEnabled(false);
                        demo.demoToggle.setEnabled(false);
                        VCDemo.finishDemo(demo);
                    }
                }
            }
        }
    }
}
