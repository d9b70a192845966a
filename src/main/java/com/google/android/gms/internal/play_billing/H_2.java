package com.google.android.gms.internal.play_billing;

import java.util.Locale;

/**
 * App rules kept under a billing-library name: the free part of a game menu and the names of two
 * kinds of drawables. Also the (unused) font-info parameter type of TaskRunner's kind-1 constructor.
 */
public final class H_2 {

    /**
     * Number of free levels of a game-menu course; MenuGameHolder sends positions at or past it to
     * the purchase gate. The first 20 positions are free in every course: MenuGameHolder maps taps
     * of a non-genuine install into positions 0 to 19, and CardAdapter shows entries from 20 on as
     * locked.
     */
    public static int J(String language, String courseType) {
        // Both arguments are ignored: every course gets 20.
        return 20;
    }

    /** Drawable name of the on/off toggle icon. */
    public static String toggleIconName(boolean on) {
        return on ? "a_toggle_on" : "a_toggle_off";
    }

    /**
     * Drawable name of the picture of a course word: lower case, spaces as underscores; "orange" is
     * "orangefruit", as in the answers list (QuizAnswerAdapter).
     */
    public static String wordPictureName(String word) {
        // Locale.ROOT keeps the lower-casing the same on every device locale. Only spaces are
        // replaced.
        String name = word.toLowerCase(Locale.ROOT).replace(' ', '_');
        // Checked after lower-casing, so "Orange" maps to "orangefruit" too.
        return name.equals("orange") ? "orangefruit" : name;
    }
}
