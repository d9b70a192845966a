package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.AudioManager;

import java.util.List;

/**
 * Phrases list with sound and favourites, one group per phrase.
 */
public class VCPhrasesView extends Activity {

    public AudioManager audioManager;

    public boolean largeText;
    public boolean showTranslation, phraseOnly;
    // "ja" and "chs" add the translation.
    public String languageCode;

    // One "0"/"1" entry per group.
    public List<String> favoriteFlags, openedGroups, expandedFlags;
    // The first openGroupLimit groups stay open.
    public boolean keepGroupsOpen;
    public int openGroupLimit;
    // Group n may expand once loadedGroups > n.
    public boolean soundsReady;
    public int loadedGroups;

    public Dialog loadingDialog;
    public boolean loadingShown;

    public void addFavorite(int position) {
    }

    public void removeFavorite(int position) {
    }

    public static void openGroup(VCPhrasesView view, int groupPosition) {
    }

    public static void expandGroup(VCPhrasesView view, int groupPosition) {
    }
}
