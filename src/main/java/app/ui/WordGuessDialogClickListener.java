/*
 * Handles the VCWordGuess result dialog, reaching the game through the WordGuessRunnable passed
 * in. Action 0 dismisses the dialog, advances the level and starts a round. Any other value
 * dismisses it and closes the game.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCWordGuess;

public final class WordGuessDialogClickListener implements View.OnClickListener {
	public final WordGuessRunnable dialogHolder;
	public final int action;

	public WordGuessDialogClickListener(WordGuessRunnable dialogHolder, int action) {
		this.action = action;
		this.dialogHolder = dialogHolder;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				VCWordGuess guess = this.dialogHolder.guess;
				guess.resultDialog.dismiss();
				VCWordGuess.nextLevel(guess);
				VCWordGuess.startRound(guess);
				break;
			}
			default: {
				WordGuessRunnable holder = this.dialogHolder;
				holder.guess.resultDialog.dismiss();
				holder.guess.closeGame();
			}
		}
	}
}
