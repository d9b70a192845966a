/*
 * Routes word-guess clicks by action code: 0 clears input, closes the options dialog, restarts and
 * shows the next word; 1 only closes that dialog; 2 and 3 call selectOption with "" and "2"; any
 * other code closes the info dialog.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCWordGuess;

public final class WordGuessClickListener implements View.OnClickListener {
    public final VCWordGuess guess;
    public final int action;

    public WordGuessClickListener(VCWordGuess guess, int action) {
        this.action = action;
        this.guess = guess;
    }

    @Override
    public final void onClick(View view) {
        VCWordGuess guess = this.guess;
        switch(this.action){
            case 0:
                guess.clearInput();
                guess.optionsDialog.dismiss();
                VCWordGuess.restartGame(guess);
                VCWordGuess.showNextWord(guess);
                break;
            case 1:
                guess.optionsDialog.dismiss();
                break;
            case 2:
                VCWordGuess.selectOption(guess, "");
                break;
            case 3:
                VCWordGuess.selectOption(guess, "2");
                break;
            default:
                guess.infoDialog.dismiss();
                break;
        }
    }
}
