package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dalvivel.luvlingualanguages.R;

/**
 * Shared parts of the V3 games and the speed quiz: their word data.
 */
public final class GameHelper {

    // The learned language when its game words ship, else English.
    public static String language(Activity activity, SharedPreferences prefs) {
        String lang = prefs.getString(activity.getString(R.string.pref_lang), "en");
        return array(activity, "game_words_" + lang) == 0 ? "en" : lang;
    }

    public static String[] words(Activity activity, String name) {
        return activity.getResources().getStringArray(array(activity, name));
    }

    private static int array(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "array", activity.getPackageName());
    }
}
