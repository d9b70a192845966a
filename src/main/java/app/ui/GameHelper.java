package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dalvivel.luvlingualanguages.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Shared parts of the V3 games and the speed quiz: their word data, each level's start in it and each question's
 * options; and the language whose data ships.
 */
public final class GameHelper {

    // The learned language when its data ships (array <prefix><language>), else English.
    public static String language(Activity activity, SharedPreferences prefs, String prefix) {
        // An unset pref_lang counts as "en".
        String lang = prefs.getString(activity.getString(R.string.pref_lang), "en");
        // getIdentifier returns 0 when no array of that name ships, so English is used then.
        return array(activity, prefix + lang) == 0 ? "en" : lang;
    }

    public static String[] words(Activity activity, String name) {
        // An unknown name gives id 0, and getStringArray then throws Resources.NotFoundException.
        return activity.getResources().getStringArray(array(activity, name));
    }

    // The level (key_lesson, its grid position) starts the game's lists at its own offset into them.
    public static void level(String lesson, String[]... lists) {
        // Arrays.asList writes through, so the caller's arrays are rotated in place. For example,
        // lesson "2" turns [a,b,c,d] into [c,d,a,b]. A lesson that is not a number throws
        // NumberFormatException.
        for (String[] list : lists)
            Collections.rotate(Arrays.asList(list), -Integer.parseInt(lesson));
    }

    // A question's count options: answers[index] and others drawn at random, in a random order (QuizQuestion.buildOptions
    // asks the first entry).
    public static String[] options(String[] answers, int index, int count) {
        ArrayList<QuizEntry> entries = new ArrayList<>();
        // Entry i is answers[(index + i) % length], so entry 0 is the right answer. For example,
        // index 2 of 4 gives answers 2, 3, 0, 1.
        for (int i = 0; i < answers.length; i++) {
            entries.add(new QuizEntry());
            entries.get(i).answer = answers[(index + i) % answers.length];
        }
        ArrayList<QuizEntry> options = ((QuizQuestion) QuizQuestion.buildOptions(entries, 1, count).get(0)).options;
        String[] shown = new String[count];
        for (int i = 0; i < count; i++)
            shown[i] = options.get(i).answer;
        return shown;
    }

    // The drawable of that name, 0 where none ships.
    public static int drawable(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    private static int array(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "array", activity.getPackageName());
    }
}
