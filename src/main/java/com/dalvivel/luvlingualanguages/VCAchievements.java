package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.view.View;

/**
 * Six achievement pages behind an overview of cards.
 */
public class VCAchievements extends Activity {

    public static int pendingCount;

    // Current item of each page.
    public int page1Index, page2Index, page3Index, page4Index, page5Index, page6Index;

    public View card1, card2, card3, card4, card5, card6, extraCard;
    public View panel1, panel2, panel3, panel4, panel5, panel6;
    public View buttonLeft, buttonRight;

    // The next index of a page.
    public static int pageForward(VCAchievements achievements, int index) {
        return index;
    }

    // The previous index of a page.
    public static int pageBack(VCAchievements achievements, int index) {
        return index;
    }

    public void updatePage1() {
    }

    public void updatePage2() {
    }

    public void updatePage3() {
    }

    public void updatePage4() {
    }

    public void updatePage5() {
    }

    public void updatePage6() {
    }

    public void reloadAll() {
    }
}
