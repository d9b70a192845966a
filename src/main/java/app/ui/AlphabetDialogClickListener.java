package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCMenuAlphabet;

/**
 * Buttons of the alphabet letter dialogs (MenuItemClickListener case 2), by action code: 1 plays
 * the letter sound and 2 the word sound (fa); 4, 6, 8 and 18 play the row's sound once it has
 * loaded (kana, ko, th, generic); 0, 3, 5, 7 and 10 close the dialog.
 */
public final class AlphabetDialogClickListener implements View.OnClickListener {
    public final VCMenuAlphabet menu;
    public final int action;

    public AlphabetDialogClickListener(VCMenuAlphabet menu, int action) {
        this.menu = menu;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Action codes not listed here do nothing.
        switch (action) {
            case 1 -> play(menu.letterSoundId);
            case 2 -> play(menu.wordSoundId);
            case 4, 6, 8, 18 -> {
                // A tap before the row's sound has loaded is ignored, not queued.
                if (menu.soundReady) play(menu.soundId);
            }
            case 0, 3, 5, 7, 10 -> menu.dialog.dismiss();
        }
    }

    private void play(int soundId) {
        // Plays at full volume on both channels, priority 0, with no loop and normal rate.
        menu.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }
}
