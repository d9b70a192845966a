/*
 * Runs deferred steps of the word-guess screen, picked by an action code. Action 0 builds the
 * level's ScoreResult, then hands a non-premium player past the free levels to
 * CustomerInfoListener or an offline toast, and otherwise posts action 2 after 600 ms. Action 1
 * shows the continue dialog and action 2 the result dialog; any other code closes the pending
 * dialog if showing. Each dialog is stored on the guess object so the click listeners, which
 * receive this runnable, can dismiss it.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network.ConnectivityHelper;
import com.dalvivel.luvlingualanguages.VCWordGuess;
import com.revenuecat.purchases.Purchases;
import drawables.DrawableFactory;
import app.gate.CustomerInfoListener;

public final class WordGuessRunnable implements Runnable {
    public final int action;
    public final VCWordGuess guess;

    public WordGuessRunnable(VCWordGuess guess, int action) {
        this.action = action;
        this.guess = guess;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                // An int preference keyed by a string resource, default 0, times 100, e.g. a
                // stored 3 gives 300; it fills the first two ScoreResult arguments.
                int earn = 100 * guess.preferences.getInt(guess.getString(2131822171), 0);
                guess.bonusPoints = 100;
                // Must be set before action 2 runs, which reads its newAchievement, badge, title,
                // improved and points fields.
                guess.scoreResult = new ScoreResult(earn, earn, 100, guess.getResources().getStringArray(2130903057), guess.getResources().getStringArray(2130903048), guess.getResources().getIntArray(2130903055), false, 0);
                // Levels up to freeLevelCount, and every level for premium players, go straight to
                // the result dialog; other players need a connection.
                if (guess.currentLevel > guess.freeLevelCount) {
                    if (!guess.premium) {
                        if (ConnectivityHelper.isOnline(guess)) {
                            // No result dialog is posted from this method on this path; the next
                            // step is left to CustomerInfoListener with code 12.
                            Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(12, guess));
                        } else {
                            // Offline players on this path get only a long toast with a text
                            // looked up by language code.
                            Toast.makeText(guess.getApplicationContext(), guess.getString(guess.getResources().getIdentifier("is_con_int_" + guess.languageCode, "string", guess.getPackageName())), 1).show();
                        }
                    } else {
                        // A Handler built without a looper binds to the calling thread's looper,
                        // so this branch must run on a thread that has one.
                        Handler handler = new Handler();
                        handler.postDelayed(new WordGuessRunnable(guess, 2), 600L);
                    }
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new WordGuessRunnable(guess, 2), 600L);
                }
                break;
            case 1:
                View continueView = guess.getLayoutInflater().inflate(2131492905, null);
                RelativeLayout layout = continueView.findViewById(2131296920);
                ImageView icon = continueView.findViewById(2131296620);
                TextView text = continueView.findViewById(2131297086);
                ImageView left = continueView.findViewById(2131296394);
                ImageView right = continueView.findViewById(2131296414);
                // In dark mode the backgrounds and text colour are swapped; light mode keeps the
                // layout's own values.
                if (guess.darkMode) {
                    layout.setBackgroundResource(2131231018);
                    text.setBackgroundResource(2131231023);
                    text.setTextColor(guess.getResources().getColor(2131099770));
                }

                // Only the right button gets an image here; the left keeps what the layout
                // defines.
                right.setImageResource(2131230976);
                left.requestLayout();
                left.getLayoutParams().height = guess.buttonSize;
                left.getLayoutParams().width = guess.buttonSize;
                right.requestLayout();
                right.getLayoutParams().height = guess.buttonSize;
                right.getLayoutParams().width = guess.buttonSize;
                // The text is wordText, a new line, a string looked up by name with the language
                // code, and "!!!".
                String goText = "\n" + guess.getString(guess.getResources().getIdentifier("is_go_" + guess.languageCode, "string", guess.getPackageName())) + "!!!";
                text.setText(guess.wordText + goText);
                icon.setBackgroundResource(2131230851);
                // Code 0 moves on to the next word and code 1 closes the game.
                left.setOnClickListener(new WordGuessContinueClickListener(this, 0));
                right.setOnClickListener(new WordGuessContinueClickListener(this, 1));
                guess.continueDialog = new AlertDialog.Builder(guess).create();
                // Not cancelable, so back presses and outside taps cannot close it; only its
                // buttons do.
                guess.continueDialog.setCancelable(false);
                guess.continueDialog.setView(continueView);
                // A transparent window background lets only the inflated layout's background show.
                guess.continueDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                guess.continueDialog.getWindow().getAttributes().windowAnimations = 2131887211;
                guess.continueDialog.show();
                // Sound plays only when not muted, the pool exists and the sound id is nonzero.
                if (!guess.muted) {
                    if (guess.soundPool != null) {
                        if (guess.continueSoundId != 0) {
                            guess.soundPool.play(guess.continueSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                    }
                }
                break;
            case 2:
                View resultView = guess.getLayoutInflater().inflate(2131492909, null);
                RelativeLayout main = resultView.findViewById(2131296922);
                TextView title = resultView.findViewById(2131297010);
                ImageView leftImage = resultView.findViewById(2131296585);
                TextView leftText = resultView.findViewById(2131297009);
                TextView rightText = resultView.findViewById(2131297046);
                ImageView bronzeImage = resultView.findViewById(2131296643);
                ImageView starUpImage = resultView.findViewById(2131296644);
                TextView pointsText = resultView.findViewById(2131297059);
                ImageView checkImage = resultView.findViewById(2131296667);
                TextView bonusText = resultView.findViewById(2131297060);
                ImageView btnLeft = resultView.findViewById(2131296392);
                ImageView btnRight = resultView.findViewById(2131296373);
                int colour;
                // colour holds one colour resource shared by all five text views below.
                if (guess.darkMode) {
                    main.setBackgroundResource(2131231018);
                    colour = 2131099770;
                } else {
                    main.setBackgroundResource(2131231019);
                    colour = 2131099791;
                }

                title.setTextColor(guess.getResources().getColor(colour));
                leftText.setTextColor(guess.getResources().getColor(colour));
                rightText.setTextColor(guess.getResources().getColor(colour));
                pointsText.setTextColor(guess.getResources().getColor(colour));
                bonusText.setTextColor(guess.getResources().getColor(colour));
                leftImage.requestLayout();
                // Sizes in pixels: the badge is badgeSize square, the three icons rowHeight
                // square, the value texts rowHeight tall and valueWidth wide.
                leftImage.getLayoutParams().height = guess.badgeSize;
                leftImage.getLayoutParams().width = guess.badgeSize;
                leftText.requestLayout();
                leftText.getLayoutParams().height = guess.rowHeight;
                rightText.requestLayout();
                rightText.getLayoutParams().height = guess.rowHeight;
                rightText.getLayoutParams().width = guess.valueWidth;
                bronzeImage.requestLayout();
                bronzeImage.getLayoutParams().height = guess.rowHeight;
                bronzeImage.getLayoutParams().width = guess.rowHeight;
                starUpImage.requestLayout();
                starUpImage.getLayoutParams().height = guess.rowHeight;
                starUpImage.getLayoutParams().width = guess.rowHeight;
                pointsText.requestLayout();
                pointsText.getLayoutParams().height = guess.rowHeight;
                pointsText.getLayoutParams().width = guess.valueWidth;
                checkImage.requestLayout();
                checkImage.getLayoutParams().height = guess.rowHeight;
                checkImage.getLayoutParams().width = guess.rowHeight;
                bonusText.requestLayout();
                bonusText.getLayoutParams().height = guess.rowHeight;
                // Without a new achievement the title is not set and its height shrinks to 16
                // pixels.
                if (guess.scoreResult.newAchievement) {
                    title.setText("Well Done!\nNew Achievement!");
                } else {
                    title.requestLayout();
                    title.getLayoutParams().height = 16;
                }

                leftImage.setBackground(DrawableFactory.createDrawable(guess, guess.scoreResult.badge));
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0F);
                leftText.setText(guess.scoreResult.title);
                rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0F);
                // Shown as currentLevel + 1, e.g. 4 is shown as 5.
                rightText.setText(String.valueOf(guess.currentLevel + 1));
                // Otherwise the view keeps its layout background.
                if (guess.scoreResult.improved) {
                    starUpImage.setBackgroundResource(guess.getResources().getIdentifier("a_increase", "drawable", guess.getPackageName()));
                }

                pointsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0F);
                pointsText.setText(String.valueOf(guess.scoreResult.points));
                bonusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0F);
                // With 0 or less the bonus text stays as inflated; after action 0 it is 100, shown
                // as "+100".
                if (guess.bonusPoints > 0) {
                    bonusText.setText("+" + guess.bonusPoints);
                }

                btnLeft.requestLayout();
                btnLeft.getLayoutParams().height = guess.buttonSize;
                btnLeft.getLayoutParams().width = guess.buttonSize;
                btnRight.requestLayout();
                btnRight.getLayoutParams().height = guess.buttonSize;
                btnRight.getLayoutParams().width = guess.buttonSize;
                // Result buttons use WordGuessDialogClickListener with codes 0 and 1.
                btnLeft.setOnClickListener(new WordGuessDialogClickListener(this, 0));
                btnRight.setOnClickListener(new WordGuessDialogClickListener(this, 1));
                guess.resultDialog = new AlertDialog.Builder(guess).create();
                // Same non-cancelable, transparent, animated setup as the continue dialog.
                guess.resultDialog.setCancelable(false);
                guess.resultDialog.setView(resultView);
                guess.resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                guess.resultDialog.getWindow().getAttributes().windowAnimations = 2131887211;
                guess.resultDialog.show();
                if (!guess.muted) {
                    if (guess.soundPool != null) {
                        if (guess.resultSoundId != 0) {
                            guess.soundPool.play(guess.resultSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                        }
                    }
                }
                break;
            default:
                // The null and isShowing checks make this a no-op when the pending dialog was
                // never created or is already closed.
                if (guess.pendingDialog != null && guess.pendingDialog.isShowing()) {
                    guess.pendingDialog.dismiss();
                }
        }
    }
}
