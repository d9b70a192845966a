package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dalvivel.luvlingualanguages.R;

/**
 * Shared parts of the V3 games and the speed quiz: their word data; and the language whose data ships.
 */
public final class GameHelper {

    // The learned language when its data ships (array <prefix><language>), else English.
    public static String language(Activity activity, SharedPreferences prefs, String prefix) {
        String lang = prefs.getString(activity.getString(R.string.pref_lang), "en");
        return array(activity, prefix + lang) == 0 ? "en" : lang;
    }

    public static String[] words(Activity activity, String name) {
        return activity.getResources().getStringArray(array(activity, name));
    }

    // The drawable of that name, 0 where none ships.
    public static int drawable(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    private static int array(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "array", activity.getPackageName());
    }
}
