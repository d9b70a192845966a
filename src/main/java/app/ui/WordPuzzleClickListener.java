/*
 * Handles taps on VCWordPuzzle controls by action number: confirming or cancelling quit, closing
 * the info dialog, going back, toggling two settings, and leaving the pause dialog. Each toggle
 * flips a flag and stores it under a resource-named key in the private "prefs_string" preferences.
 * It then swaps the button icon and shows a message built from the setting's label and its new
 * state.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCWordPuzzle;

import util.Animations;

public final class WordPuzzleClickListener implements View.OnClickListener {
	public final VCWordPuzzle puzzle;
	public final int action;

	public WordPuzzleClickListener(VCWordPuzzle puzzle, int action) {
		this.action = action;
		this.puzzle = puzzle;
	}

	@Override
	public final void onClick(View v) {
		VCWordPuzzle p = this.puzzle;
		switch (action) {
			case 0: {
				p.quitDialog.dismiss();
				p.dialogOpen = false;
				// The countdown is cancelled only when time has not run out and a timer exists,
				// and this happens before the puzzle is exited.
				if (!p.timeUp && p.countDownTimer != null) {
					p.countDownTimer.cancel();
				}
				VCWordPuzzle.exitPuzzle(p);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					ActivityTransitions.closeWordPuzzle(p);
				} else {
					p.overridePendingTransition(2130772016, 2130772019);
				}
				break;
			}
			case 1: {
				p.quitDialog.dismiss();
				p.dialogOpen = false;
				break;
			}
			case 2: {
				p.infoDialog.dismiss();
				break;
			}
			case 3: {
				p.onBackPressed();
				break;
			}
			case 4: {
				p.gameSettingEnabled = !p.gameSettingEnabled;
				// p.prefs is reassigned to the preferences handle every time a toggle is stored.
				Animations.putBoolean(p.prefs = p.getSharedPreferences("prefs_string", Context.MODE_PRIVATE), p.getString(2131822158), p.gameSettingEnabled);
				p.gameSettingButton.setBackgroundResource(p.getResources().getIdentifier(com.google.android.gms.internal.play_billing.H_2.toggleIconName(p.gameSettingEnabled), "drawable", p.getPackageName()));
				p.showMessage(p.formatSetting(p.getString(p.getResources().getIdentifier("is_gs_" + p.languageCode, "string", p.getPackageName())), p.gameSettingEnabled));
				break;
			}
			case 5: {
				p.soundEnabled = !p.soundEnabled;
				Animations.putBoolean(p.prefs = p.getSharedPreferences("prefs_string", Context.MODE_PRIVATE), p.getString(2131820576), p.soundEnabled);
				p.soundButton.setBackgroundResource(p.getResources().getIdentifier(com.google.android.gms.internal.play_billing.H_2.toggleIconName(p.soundEnabled), "drawable", p.getPackageName()));
				p.showMessage(p.formatSetting(p.getString(p.getResources().getIdentifier("is_sa_" + p.languageCode, "string", p.getPackageName())), p.soundEnabled));
				break;
			}
			default: {
				// Resuming needs the pause dialog to be showing. paused is cleared either way, but
				// the timer and game resume only if the game had started.
				if (p.pauseDialog != null && p.pauseDialog.isShowing()) {
					p.pauseDialog.dismiss();
					p.paused = false;
					if (p.started) {
						p.resumeTimer();
						p.resumeGame();
					}
				}
			}
		}
	}
}
