/*
 * Runs one of many deferred tasks, chosen by the id fixed at construction, against a target whose
 * expected type depends on that id; a target of another type fails with a ClassCastException. The
 * tasks include auto-scroll frames, bottom-sheet settling, scrollbar fading and batched row
 * animations. Others handle back presses and dialog, drawable, search, toolbar and text-field
 * callbacks, a billing connection timeout, score sounds, game and word-puzzle setup, and client
 * connection results. Most cases do their work once and return, while id 0 reposts itself every
 * animation frame until its scroll ends.
 */
package app.ui.scroll;

import recycler.RowAnimator;
import recycler.RowHolder;

import work.PendingTask;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.internal.play_billing.BillingLogEntry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.dalvivel.luvlingualanguages.VCAnswers;
import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCBatWordsX;
import com.dalvivel.luvlingualanguages.VCMiriRia;
import com.dalvivel.luvlingualanguages.VCMainActivity;
import com.dalvivel.luvlingualanguages.VCPhrasesView;
import com.dalvivel.luvlingualanguages.VCWordPuzzle;

import billing.BillingLogs;
import billing.BillingLogger;
import billing.BillingClientState;

import ui.ValueHolder;
import app.gate.DropDownListBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import app.ui.WordGameView;
import app.ui.WordPuzzleRunnable;
import app.ui.WordPlacement;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; it never changes after construction.
     */
    public final int id;
    public final Object target;

    public DispatchRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int soundId;
        switch (this.id) {
            case 0:
                AutoScroller autoScroller = (AutoScroller) this.target;
                // Does nothing once animating is false, which is how a scroll stopped during the
                // activation delay is dropped.
                if (autoScroller.animating) {
                    ScrollState scrollState = autoScroller.state;
                    // Only the first frame stamps the start time and sets lastTime to it, so the
                    // first delta spans from that stamp to the read below.
                    if (autoScroller.needsStart) {
                        autoScroller.needsStart = false;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.startTime = startTime;
                        scrollState.stopTime = -1L;
                        scrollState.lastTime = startTime;
                        scrollState.stopValue = 0.5f;
                    }
                    // Scrolling continues while no stop was requested, or for effectiveRampDown
                    // milliseconds after stopTime, and only while the list can still move. When
                    // either check fails, animating is cleared so the next touch can start a new
                    // scroll.
                    if ((scrollState.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollState.stopTime + scrollState.effectiveRampDown) && autoScroller.canScroll()) {
                        View view = autoScroller.view;
                        // A single ACTION_CANCEL goes to the list on the first
                        // scrolling frame of a gesture. This makes the list abandon its own
                        // handling of the touch before it is scrolled under the finger.
                        if (autoScroller.sendCancel) {
                            autoScroller.sendCancel = false;
                            long uptime = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // lastTime is stamped by the first frame, so this throws only when the
                        // state was never started.
                        if (scrollState.lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollState.getValueAt(now);
                        long previous = scrollState.lastTime;
                        scrollState.lastTime = now;
                        // The factor 4v - 4v² is 1 at v = 0.5 and 0 at v = 0 or 1. Example: 16 ms
                        // since the last frame, v = 0.5 and a velocity of 0.63 give 16 × 1 × 0.63
                        // = 10.08, truncated to 10 px. A negative velocity scrolls upward.
                        autoScroller.listView.scrollListBy((int) ((now - previous) * (value * 4.0f + -4.0f * value * value) * scrollState.targetVelocityY));
                        // Nothing else re-queues this runnable, so each continuing frame schedules
                        // the next one.
                        view.postOnAnimation(this);
                    } else {
                        autoScroller.animating = false;
                    }
                }
                return;
            case 1:
                ((drag.DragHelper) this.target).setDragState(0);
                return;
            case 2:
                sheet.SettlingTracker tracker = (sheet.SettlingTracker) this.target;
                // The tracker is marked as not posted before settleTo can be called again.
                tracker.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
                drag.DragHelper dragHelper = behavior.mViewDragHelper;
                // When settling has finished or there is no drag helper, the target state is
                // applied through setStateInternal, but only while mState is 2. Nothing further is posted in that
                // case.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (behavior.mState == 2) {
                        behavior.setStateInternal(tracker.targetState);
                    }
                    return;
                }
                // Settling is still in progress, so the tracker continues toward the same target
                // state.
                tracker.settleTo(tracker.targetState);
                return;
            case 3:
                recycler.FastScrollbar scrollbar = (recycler.FastScrollbar) this.target;
                int animationState = scrollbar.animationState;
                ValueAnimator fadeAnimator = scrollbar.fadeAnimator;
                // In state 1 the running animator is cancelled first, and in state 2 the fade
                // starts directly. Any other state leaves the scrollbar untouched.
                if (animationState == 1) {
                    fadeAnimator.cancel();
                } else if (animationState != 2) {
                    return;
                }
                scrollbar.animationState = 3;
                // The fade runs from the animator's current value to 0 over 500 ms, so an
                // interrupted animation continues from where it was instead of jumping.
                fadeAnimator.setFloatValues(((Float) fadeAnimator.getAnimatedValue()).floatValue(), 0.0f);
                fadeAnimator.setDuration(500);
                fadeAnimator.start();
                return;
            case 4:
                RecyclerView recyclerView = (RecyclerView) this.target;
                RowAnimator rowAnimator = recyclerView.mItemAnimator;
                if (rowAnimator != null) {
                    recycler.BatchRowAnimator batchAnimator = (recycler.BatchRowAnimator) rowAnimator;
                    ArrayList removals = batchAnimator.pendingRemovals;
                    // The flags are taken before any list is cleared, because they decide both
                    // which batches run and how long the later ones wait.
                    boolean hasRemovals = !removals.isEmpty();
                    ArrayList moves = batchAnimator.pendingMoves;
                    boolean hasMoves = !moves.isEmpty();
                    ArrayList changes = batchAnimator.pendingChanges;
                    boolean hasChanges = !changes.isEmpty();
                    ArrayList additions = batchAnimator.pendingAdditions;
                    boolean hasAdditions = !additions.isEmpty();
                    if (hasRemovals || hasMoves || hasAdditions || hasChanges) {
                        // Removals start at once: each holder is recorded in removeAnimations and
                        // its view fades to alpha 0 over removeDuration, with FadeOutListener
                        // handling the end.
                        Iterator it = removals.iterator();
                        while (it.hasNext()) {
                            RowHolder holder = (RowHolder) it.next();
                            View itemView = holder.view;
                            ViewPropertyAnimator animator = itemView.animate();
                            batchAnimator.removeAnimations.add(holder);
                            animator.setDuration(batchAnimator.removeDuration).alpha(0.0f).setListener(new recycler.FadeOutListener(batchAnimator, holder, animator, itemView)).start();
                        }
                        removals.clear();
                        if (hasMoves) {
                            // Pending moves are copied into a new batch and the pending list is
                            // cleared, so moves queued later form a separate batch. movesList
                            // keeps this batch while it waits.
                            ArrayList moveBatch = new ArrayList();
                            moveBatch.addAll(moves);
                            batchAnimator.movesList.add(moveBatch);
                            moves.clear();
                            recycler.BatchRunnable moveRunnable = new recycler.BatchRunnable(batchAnimator, moveBatch, 0);
                            // When removals are running, moves are posted on the first holder's
                            // view to begin after removeDuration; changes below follow the same
                            // rule.
                            if (hasRemovals) {
                                View moveView = ((recycler.MoveEntry) moveBatch.get(0)).holder.view;
                                moveView.postOnAnimationDelayed(moveRunnable, batchAnimator.removeDuration);
                            } else {
                                moveRunnable.run();
                            }
                        }
                        if (hasChanges) {
                            ArrayList changeBatch = new ArrayList();
                            changeBatch.addAll(changes);
                            batchAnimator.changesList.add(changeBatch);
                            changes.clear();
                            recycler.BatchRunnable changeRunnable = new recycler.BatchRunnable(batchAnimator, changeBatch, 1);
                            if (hasRemovals) {
                                View changeView = ((recycler.ChangeEntry) changeBatch.get(0)).holder.view;
                                changeView.postOnAnimationDelayed(changeRunnable, batchAnimator.removeDuration);
                            } else {
                                changeRunnable.run();
                            }
                        }
                        if (hasAdditions) {
                            ArrayList additionBatch = new ArrayList();
                            additionBatch.addAll(additions);
                            batchAnimator.additionsList.add(additionBatch);
                            additions.clear();
                            recycler.BatchRunnable additionRunnable = new recycler.BatchRunnable(batchAnimator, additionBatch, 2);
                            // Additions run at once only when nothing else is pending. Otherwise
                            // they wait for the removals plus the longer of moves and changes:
                            // with removeDuration 120, moveDuration 250 and changeDuration 0 that
                            // is 120 + max(250, 0) = 370 ms.
                            if (!hasRemovals && !hasMoves && !hasChanges) {
                                additionRunnable.run();
                            } else {
                                long removeDelay = hasRemovals ? batchAnimator.removeDuration : 0L;
                                long moveDelay = hasMoves ? batchAnimator.moveDuration : 0L;
                                long changeDelay = hasChanges ? batchAnimator.changeDuration : 0L;
                                View additionView = ((RowHolder) additionBatch.get(0)).view;
                                additionView.postOnAnimationDelayed(additionRunnable, removeDelay + Math.max(moveDelay, changeDelay));
                            }
                        }
                    }
                }
                // mPostedAnimatorRunner is reset on every run, including when there is no animator or nothing is
                // pending.
                recyclerView.mPostedAnimatorRunner = false;
                return;
            case 5:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            case 6:
                try {
                    // Only two failures are swallowed, each matched by its exact message: a back
                    // press after state was saved, and a null fragment host callback. Any other
                    // IllegalStateException or NullPointerException is rethrown.
                    androidx.activity.ComponentActivity.superOnBackPressed((androidx.activity.ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException illegalState) {
                    if (TextUtils.equals(illegalState.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw illegalState;
                } catch (NullPointerException nullPointer) {
                    if (TextUtils.equals(nullPointer.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw nullPointer;
                }
            case 7:
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
                androidx.fragment.app.DialogFragmentDismissListener dismissListener = dialogFragment.mOnDismissListener;
                // The dismiss listener is invoked directly with a null argument.
                dismissListener.onDismiss(null);
                return;
            case 8:
                ((PendingTask) this.target).execute();
                throw null;
            case 9:
                drawable.StatefulDrawable stateDrawable = (drawable.StatefulDrawable) this.target;
                // invalidateSelf follows update(true) so the drawable is redrawn with its
                // refreshed state.
                stateDrawable.update(true);
                stateDrawable.invalidateSelf();
                return;
            case 10:
                billing.ConnectionAttempt attempt = (billing.ConnectionAttempt) this.target;
                // Resets the client to connection state 0 with no service handle, logs a failure
                // entry built from timeoutResult, and then completes the attempt with that same
                // result.
                attempt.clientState.connectionState = 0;
                attempt.clientState.serviceHandle = null;
                BillingLogger logger = attempt.clientState.logger;
                billing.BillingOutcome timeoutResult = BillingClientState.timeoutResult;
                BillingLogEntry logEntry = BillingLogs.failureEntry(24, 6, timeoutResult);
                ((logs.BillingLogWriter) logger).write(logEntry);
                attempt.finish(timeoutResult);
                return;
            case 11:
                DropDownListBase pressableView = (DropDownListBase) this.target;
                // pendingAction is cleared before drawableStateChanged refreshes the view's
                // drawable state.
                pressableView.pendingAction = null;
                pressableView.drawableStateChanged();
                return;
            case 12:
                SearchView$SearchAutoComplete searchAutoComplete = (SearchView$SearchAutoComplete) this.target;
                // The keyboard is shown only when mHasPendingShowSoftInputRequest is set. The flag is then
                // cleared, so one request shows it only once.
                if (searchAutoComplete.mHasPendingShowSoftInputRequest) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.mHasPendingShowSoftInputRequest = false;
                    return;
                }
                return;
            case 13:
                // The overflow menu opens only when the toolbar has a menu view and that view has
                // a presenter.
                ActionMenuView actionMenuView = ((Toolbar) this.target).mMenuView;
                if (actionMenuView != null) {
                    ui.OverflowPresenter presenter = actionMenuView.mPresenter;
                    if (presenter != null) {
                        presenter.openOverflow();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                // Any Exception from the wrapped task is logged under the tag "Executor" and
                // swallowed. Errors are not caught and still propagate.
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Exception failure) {
                    Log.e("Executor", "Background execution failure.", failure);
                    return;
                }
            case 15:
                View endIconView = ((TextInputLayout) this.target).endLayout.endIconView;
                // jumpDrawablesToCurrentState skips the state transition that the simulated click
                // would otherwise animate.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            case 16:
                VCAnswers answers = (VCAnswers) this.target;
                // Nothing plays when sound is off or no pool exists. A score below 50 picks the
                // low-score sound and 50 or more the high one, so 49 and 50 fall on opposite
                // sides; an id of 0 plays nothing. Playback uses full volume on both channels,
                // priority 0, no loop and normal rate.
                if (!answers.soundOff && answers.soundPool != null) {
                    if (answers.scorePercent < 50) {
                        soundId = answers.lowScoreSoundId;
                        if (soundId == 0) {
                            return;
                        }
                    } else {
                        soundId = answers.highScoreSoundId;
                        if (soundId == 0) {
                            return;
                        }
                    }
                    answers.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 17:
                VCAnswersGrammar answersGrammar = (VCAnswersGrammar) this.target;
                // Same selection and playback rules as case 16, applied to VCAnswersGrammar.
                if (!answersGrammar.soundOff && answersGrammar.soundPool != null) {
                    if (answersGrammar.scorePercent < 50) {
                        soundId = answersGrammar.lowScoreSoundId;
                        if (soundId == 0) {
                            return;
                        }
                    } else {
                        soundId = answersGrammar.highScoreSoundId;
                        if (soundId == 0) {
                            return;
                        }
                    }
                    answersGrammar.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 18:
                VCAnswersV3 answersV3 = (VCAnswersV3) this.target;
                // Same selection and playback rules as case 16, applied to VCAnswersV3.
                if (!answersV3.soundOff && answersV3.soundPool != null) {
                    if (answersV3.scorePercent < 50) {
                        soundId = answersV3.lowScoreSoundId;
                        if (soundId == 0) {
                            return;
                        }
                    } else {
                        soundId = answersV3.highScoreSoundId;
                        if (soundId == 0) {
                            return;
                        }
                    }
                    answersV3.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
            case 19:
                WordGameView gameLoop = ((VCBatWordsX) this.target).gameLoop;
                // Both flags are set before the thread starts, so they are already true when it
                // begins running gameLoop. Each run starts another thread on the same object.
                gameLoop.running = true;
                gameLoop.game.active = true;
                new Thread(gameLoop).start();
                return;
            case 20:
                // Passes the runner's own target to the static advance method.
                VCMiriRia.advance((VCMiriRia) ((app.miriria.TaskRunner) this.target).target);
                return;
            case 21:
                int instanceCount = VCMainActivity.instanceCount;
                ((VCMainActivity) this.target).onReady();
                return;
            case 22:
                VCPhrasesView phrasesView = (VCPhrasesView) this.target;
                Dialog loadingDialog = phrasesView.loadingDialog;
                // The dialog is dismissed, and loadingShown cleared, only when it exists and is
                // showing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    phrasesView.loadingDialog.dismiss();
                    phrasesView.loadingShown = false;
                    return;
                }
                return;
            case 23:
                ((Toast) this.target).cancel();
                return;
            case 24:
                WordPuzzleRunnable puzzleStarter = (WordPuzzleRunnable) this.target;
                // The grid is reset. cellOrder is then filled with 0 to n-1, where n = rowCount ×
                // columnCount, and shuffled with a time-seeded Random.
                puzzleStarter.puzzle.resetGrid();
                VCWordPuzzle puzzle = puzzleStarter.puzzle;
                puzzle.cellOrder = new int[puzzle.rowCount * puzzle.columnCount];
                Random random = new Random(System.currentTimeMillis());
                int cellIndex = 0;
                // The loop only fills cellOrder; once every index is written, the else branch
                // builds the whole puzzle a single time and returns.
                while (true) {
                    int[] cells = puzzle.cellOrder;
                    if (cellIndex < cells.length) {
                        cells[cellIndex] = cellIndex;
                        cellIndex++;
                    } else {
                        for (int swapIndex = cells.length - 1; swapIndex >= 1; swapIndex--) {
                            // otherIndex is drawn from 0 to swapIndex-1, so each element is
                            // swapped with a strictly earlier one; the word and direction shuffles
                            // below do the same.
                            int otherIndex = random.nextInt(swapIndex);
                            int[] order = puzzle.cellOrder;
                            int savedCell = order[swapIndex];
                            order[swapIndex] = order[otherIndex];
                            order[otherIndex] = savedCell;
                        }
                        // The words array itself is reordered in place, so words placed earlier
                        // get first pick of the free cells.
                        for (int wordIndex = puzzle.words.length - 1; wordIndex >= 1; wordIndex--) {
                            int otherIndex = random.nextInt(wordIndex);
                            String[] words = puzzle.words;
                            String savedWord = words[wordIndex];
                            words[wordIndex] = words[otherIndex];
                            words[otherIndex] = savedWord;
                        }
                        for (String word : puzzle.words) {
                            // A word is tried only if its length is within the column count or the
                            // row count; other words are never placed.
                            if (word.length() <= puzzle.columnCount || word.length() <= puzzle.rowCount) {
                                // The direction order is reshuffled for every word with a fresh
                                // Random, so the preferred direction among equal scores varies
                                // from word to word.
                                Random directionRandom = new Random();
                                int[] directions = puzzle.directions;
                                for (int swapIndex = directions.length - 1; swapIndex >= 1; swapIndex--) {
                                    int otherIndex = directionRandom.nextInt(swapIndex);
                                    int savedDirection = directions[swapIndex];
                                    directions[swapIndex] = directions[otherIndex];
                                    directions[otherIndex] = savedDirection;
                                }
                                int[] order = puzzle.cellOrder;
                                int bestColumn = -1;
                                int bestDirection = 0;
                                int bestScore = -1;
                                int bestRow = -1;
                                // Every cell is tried in shuffled order with every direction. Only
                                // a strictly higher score replaces the best, so ties keep the
                                // first candidate met. With columnCount 8, cell 19 is row 2,
                                // column 3.
                                for (int cell : order) {
                                    int columns = puzzle.columnCount;
                                    int row = cell / columns;
                                    int column = cell % columns;
                                    for (int direction : directions) {
                                        // cells available from the start cell in this direction
                                        int reach;
                                        // Reach is a distance to the grid edge: even ordinals use
                                        // a single distance and odd ordinals the smaller of two. A
                                        // word longer than its reach scores -1.
                                        switch (util.IntEnums.ordinal(direction)) {
                                            case 0:
                                                reach = puzzle.columnCount - column;
                                                break;
                                            case 1:
                                                reach = Math.min(row, puzzle.columnCount - column);
                                                break;
                                            case 2:
                                                reach = row;
                                                break;
                                            case 3:
                                                reach = Math.min(row, column);
                                                break;
                                            case 4:
                                                reach = column;
                                                break;
                                            case 5:
                                                reach = Math.min(puzzle.rowCount - row, column);
                                                break;
                                            case 6:
                                                reach = puzzle.rowCount - row;
                                                break;
                                            case 7:
                                                reach = Math.min(puzzle.rowCount - row, puzzle.columnCount - column);
                                                break;
                                            default:
                                                reach = 0;
                                                break;
                                        }
                                        // score counts letters shared with words already placed, -1 if the word does not fit
                                        int score;
                                        if (reach < word.length()) {
                                            score = -1;
                                        } else {
                                            int stepRow = row;
                                            int stepColumn = column;
                                            int letterIndex = 0;
                                            score = 0;
                                            // Example: a three-letter word whose first and last
                                            // cells already hold those same letters scores 2. Any
                                            // occupied cell with a different letter makes the
                                            // score -1, so overlaps happen only on matching
                                            // letters.
                                            while (true) {
                                                if (letterIndex >= word.length()) {
                                                    break;
                                                }
                                                char letter = word.charAt(letterIndex);
                                                boolean occupied = puzzle.occupied[stepRow][stepColumn];
                                                if (occupied && puzzle.letters[stepRow][stepColumn] != letter) {
                                                    score = -1;
                                                    break;
                                                }
                                                if (occupied) {
                                                    score++;
                                                }
                                                // Each step changes the row and the column by at
                                                // most one, as the direction's up/down and
                                                // left/right tests decide, so a diagonal changes
                                                // both.
                                                if (grid.Directions.isUp(direction)) {
                                                    stepRow--;
                                                } else if (grid.Directions.isDown(direction)) {
                                                    stepRow++;
                                                }
                                                if (grid.Directions.isLeft(direction)) {
                                                    stepColumn--;
                                                } else if (grid.Directions.isRight(direction)) {
                                                    stepColumn++;
                                                }
                                                letterIndex++;
                                            }
                                        }
                                        if (score > bestScore) {
                                            bestScore = score;
                                            bestDirection = direction;
                                            bestColumn = column;
                                            bestRow = row;
                                        }
                                    }
                                }
                                // A score of 0 still places the word, meaning it fit without
                                // crossing another; a word with no fitting candidate is left out.
                                if (bestScore >= 0) {
                                    WordPlacement placement = new WordPlacement();
                                    placement.word = word;
                                    placement.row = bestRow;
                                    placement.column = bestColumn;
                                    placement.direction = bestDirection;
                                    puzzle.placeWord(placement);
                                }
                            }
                        }
                        // After placement, the puzzle listens for highlighted words, the remaining
                        // cells are filled, and the controls and grid are shown with a 500 ms
                        // fade-in.
                        puzzle.gridView.setOnWordHighlightedListener(puzzle);
                        puzzle.fillRemainingCells();
                        View controlsView = puzzle.controlsView;
                        if (controlsView != null) {
                            controlsView.setVisibility(View.VISIBLE);
                        }
                        puzzle.gridView.setVisibility(View.VISIBLE);
                        Animation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(500L);
                        puzzle.gridView.startAnimation(animation);
                        return;
                    }
                }
            case 25:
                ((connection.ClientConnection) this.target).process();
                return;
            case 26:
                client.ApiClient apiClient = ((connection.ClientConnection) ((ValueHolder) this.target).value).client;
                // The disconnect reason is the client's class name followed by the signed-out
                // text.
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            // The request's listener receives a new ConnectionStatus built with code 4.
            case 27:
                ((connection.ConnectionRequest) this.target).listener.onResult(new status.ConnectionStatus(4));
                return;
            default:
                throw null;
        }
    }

    public DispatchRunnable(connection.ConnectionManager manager, events.CallbackSource source) {
        this.id = 28;
        this.target = source;
    }
}
