/*
 * Handles the two buttons of the continue dialog built by WordGuessRunnable action 1: code 0
 * closes it, advances to and shows the next word; any other code closes it and the game.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCWordGuess;

public final class WordGuessContinueClickListener implements View.OnClickListener {
    public final WordGuessRunnable parent;
    public final int action;

    public WordGuessContinueClickListener(WordGuessRunnable parent, int action) {
        this.action = action;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        WordGuessRunnable parent = this.parent;
        switch(this.action){
            case 0:
                parent.guess.continueDialog.dismiss();
                VCWordGuess.nextWord(parent.guess);
                VCWordGuess.showNextWord(parent.guess);
                break;
            default:
                parent.guess.continueDialog.dismiss();
                parent.guess.closeGame();
        }
    }
}
