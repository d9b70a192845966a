/*
 * Runs one VCWordPuzzle step by action number: closing the message dialog, updating the elapsed
 * time, preparing the word list, or showing the pause dialog.
 */
package app.ui;

import android.os.SystemClock;

import com.dalvivel.luvlingualanguages.VCWordPuzzle;

import java.util.ArrayList;

import app.ui.scroll.DispatchRunnable;

public final class WordPuzzleRunnable implements Runnable {
	public final VCWordPuzzle puzzle;
	public final int action;

	public WordPuzzleRunnable(VCWordPuzzle puzzle, int action) {
		this.action = action;
		this.puzzle = puzzle;
	}

	@Override
	public final void run() {
		VCWordPuzzle p = this.puzzle;
		switch (action) {
			case 0: {
				if (p.messageDialog != null && p.messageDialog.isShowing()) {
					p.messageDialog.dismiss();
					p.dialogOpen = false;
				}
				break;
			}
			case 1: {
				// Timer tick: updates the elapsed time and reposts itself.
				p.elapsedTime = SystemClock.uptimeMillis() - p.startTime;
				// With a delay of 0 the tick is queued again at once, so elapsedTime is refreshed
				// on every pass through the handler's queue.
				p.timerHandler.postDelayed(this, 0);
				break;
			}
			case 2: {
				ArrayList<String> words = new ArrayList<>();
				// puzzleSize 0 takes the "b" values of the first 8 entries and any other size
				// takes 12, upper-cased. wordList must hold at least that many entries or get
				// throws.
				if (p.puzzleSize == 0) {
					for (int i = 0; i < 8; i++) {
						words.add(p.wordList.get(i).get("b").toUpperCase());
					}
				} else {
					for (int i = 0; i < 12; i++) {
						words.add(p.wordList.get(i).get("b").toUpperCase());
					}
				}
				p.words = words.toArray(new String[words.size()]);
				p.runOnUiThread(new DispatchRunnable(24, this));
				break;
			}
			default: {
				// Showing is skipped while the activity is finishing, when its window may already
				// be going away.
				if (!p.isFinishing()) {
					p.pauseDialog.show();
				}
			}
		}
	}
}
