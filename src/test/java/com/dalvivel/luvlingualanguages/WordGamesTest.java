/*
 * Robolectric tests for the word search and the bat-words game. The word search tests turn each
 * placement into a touch drag across its grid cells, using cell centres computed from the grid
 * view's size. They then read the results from the adapter, the latest dialog and the shared
 * preferences. The bat-words test swaps in a surface holder whose two semaphores let the game loop
 * draw only when the test calls step, so each frame can be checked in turn. The static holder must
 * be set before the game activity is built. tearDown stops that loop and frees it if it is waiting
 * for a frame.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import app.ui.CardItem;
import app.ui.WordPlacement;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** The word search (VCWordPuzzle) and the bat-words game (VCBatWordsIntro, VCBatWordsX). */
@RunWith(RobolectricTestRunner.class)
public class WordGamesTest {

    /**
     * Application context, so the preferences read here are the ones the activities write.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can pause and destroy the last puzzle built; each call to puzzle() replaces
     * it.
     */
    private ActivityController<VCWordPuzzle> puzzleController;
    /**
     * Set only by the bat-words test; tearDown uses a non-null value to know a loop thread must be
     * stopped.
     */
    private VCBatWordsX game;

    /** The game loop draws on it one frame per step. */
    public static class FrameHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * frames holds the permits lockCanvas waits on and drawn counts posted frames; both start
         * at zero, so the loop blocks until step hands out a frame.
         */
        final Semaphore frames = new Semaphore(0), drawn = new Semaphore(0);
        final Surface surface = new Surface(new SurfaceTexture(0));

        @Override public Surface getSurface() { return surface; }
        /**
         * Blocks the loop thread until step releases a permit, then gives a fresh 480x800 canvas,
         * so nothing drawn carries over between frames.
         */
        @Override public Canvas lockCanvas() {
            frames.acquireUninterruptibly();
            return new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        }
        /**
         * One release per posted frame lets step count finished frames rather than started ones.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) { drawn.release(); }
        /**
         * Lets n frames run and waits up to ten seconds for all n to post; for example, step(21)
         * gives the loop 21 frames and fails the assertion if it draws fewer in time.
         */
        void step(int n) throws InterruptedException {
            frames.release(n);
            assertTrue(drawn.tryAcquire(n, 10, TimeUnit.SECONDS));
        }
    }

    /**
     * Static because the shadow below has no reference to the test instance.
     */
    static FrameHolder holder;

    /**
     * Makes every SurfaceView return the shared holder, but only in a test that lists this shadow
     * in its Config.
     */
    @Implements(SurfaceView.class)
    public static class FrameSurfaceView extends ShadowSurfaceView {
        @Implementation protected SurfaceHolder getHolder() { return holder; }
    }

    @After
    public void tearDown() {
        // Turns the entitlement back off so a test that granted it does not affect later tests.
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", false);
        if (puzzleController != null) puzzleController.pause().destroy();
        if (game != null) {
            // Clearing the flag alone would leave the loop blocked in lockCanvas; the 1000 spare
            // permits let it finish its frame, see the flag and stop.
            game.gameLoop.running = false;
            holder.frames.release(1000);
        }
    }

    /**
     * Moves the main looper's clock forward by ms and runs the posted work that falls due; idle(0)
     * runs only what is due now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setup() runs the activity through create, start and resume; idle(0) then runs the work those
     * steps posted.
     */
    private VCWordPuzzle puzzle(int position) {
        puzzleController = Robolectric.buildActivity(VCWordPuzzle.class,
                new Intent(ctx, VCWordPuzzle.class).putExtra(ctx.getString(R.string.pos_extra), position)).setup();
        idle(0);
        return puzzleController.get();
    }

    /** Drags a finger over the placement's letters. */
    private static void drag(VCWordPuzzle p, WordPlacement w, boolean backwards) {
        // Row step of the direction: -1 up, 1 down, 0 level. With the column step this covers all
        // eight directions; for example, a five-letter word going down-right from (2,3) ends at
        // (6,7).
        int dr = grid.Directions.isUp(w.direction) ? -1 : grid.Directions.isDown(w.direction) ? 1 : 0;
        int dc = grid.Directions.isLeft(w.direction) ? -1 : grid.Directions.isRight(w.direction) ? 1 : 0;
        int n = w.word.length() - 1;
        float[] a = cell(p, w.row, w.column), b = cell(p, w.row + n * dr, w.column + n * dc);
        // Swapping the ends drags from the last letter to the first, so a reversed selection is
        // checked too.
        if (backwards) { float[] t = a; a = b; b = t; }
        // All three events share one time; down on the first cell, then move and up on the last,
        // so the selection is the straight line between them.
        long now = SystemClock.uptimeMillis();
        p.gridView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        p.gridView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, b[0], b[1], 0));
        p.gridView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, b[0], b[1], 0));
    }

    private static float[] cell(VCWordPuzzle p, int row, int column) {
        // Centre of a cell in view pixels; for example, a width of 800 with 10 columns puts column
        // 3 at 3.5 * 800 / 10 = 280.
        return new float[] {(column + 0.5f) * p.gridView.getWidth() / p.columnCount, (row + 0.5f) * p.gridView.getHeight() / p.rowCount};
    }

    private static String dialogText() {
        // Reads the text view dlg_text of the most recently shown dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_text)).getText().toString();
    }

    @Test
    public void findAllWordsStruckThroughThenResult() {
        // Level position 1 has 8 words.
        VCWordPuzzle p = puzzle(1);
        assertEquals(8, p.wordsAdapter.getCount());
        for (int i = 0; i < p.wordsAdapter.getCount(); i++) {
            WordPlacement w = (WordPlacement) p.wordsAdapter.getItem(i);
            // Only the first word is dragged backwards.
            drag(p, w, i == 0);
            // A null convertView makes the adapter inflate a new row, so the strike-through must
            // come from the adapter's own record of found words.
            View view = p.wordsAdapter.getView(i, null, null);
            TextView row = (TextView) view.findViewById(2131297165);
            assertEquals(w.word, row.getText().toString());
            assertTrue((row.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            if (i == 0) // the found word's row, reused for a word not yet found, loses the gray
                assertNotEquals(Color.GRAY, ((TextView) p.wordsAdapter.getView(1, view, null).findViewById(2131297165)).getCurrentTextColor());
        }
        // Finding every word stops the game and shows the result.
        assertFalse(p.started);
        assertEquals("You found 8 of 8 words.", dialogText());
    }

    @Test
    public void bigTileGivesTwelveWordsAndWrongLineIsNamedWithHints() {
        // Position 3 gives 12 words.
        VCWordPuzzle p = puzzle(3);
        assertEquals(12, p.words.length);
        WordPlacement w = (WordPlacement) p.wordsAdapter.getItem(0);
        WordPlacement shorter = new WordPlacement();
        // Only the first two letters of a real word, on the same path, which is not a listed word.
        shorter.word = w.word.substring(0, 2); shorter.row = w.row; shorter.column = w.column; shorter.direction = w.direction;
        drag(p, shorter, false);
        assertTrue(p.messageDialog.isShowing());
        assertEquals("That word is not in the list.", dialogText());
        // By 1500 ms the message dialog has closed by itself, and the wrong line has marked
        // nothing found.
        idle(1500);
        assertFalse(p.messageDialog.isShowing());
        assertTrue(p.wordsAdapter.checked.isEmpty());
    }

    @Test
    public void toggleSettingAndSound() {
        VCWordPuzzle p = puzzle(1);
        // One click turns hints from on to off. The read defaults to true, so it only passes once
        // false is stored.
        p.findViewById(R.id.wp_setting).performClick();
        assertEquals("Hints: Off", dialogText());
        assertFalse(ctx.getSharedPreferences("prefs_string", 0).getBoolean(ctx.getString(R.string.pref_game_setting), true));
        idle(1500);
        p.findViewById(R.id.wp_sound).performClick();
        assertEquals("Sound: Off", dialogText());
        assertFalse(ctx.getSharedPreferences("prefs_string", 0).getBoolean(ctx.getString(R.string.pref_sound), true));
        idle(1500);
        WordPlacement w = (WordPlacement) p.wordsAdapter.getItem(0);
        WordPlacement one = new WordPlacement();
        one.word = w.word.substring(0, 1); one.row = w.row; one.column = w.column; one.direction = w.direction;
        // With hints off, a single-letter drag shows no message.
        drag(p, one, false);
        assertFalse(p.messageDialog.isShowing());
        // Destroyed here so that tearDown only has the second puzzle left to close.
        puzzleController.pause().destroy();
        VCWordPuzzle again = puzzle(2); // the next level: the same settings, other words
        assertFalse(again.gameSettingEnabled);
        assertFalse(again.soundEnabled);
        // Level 2 does not hold every word of level 1.
        assertFalse(Arrays.asList(again.words).containsAll(Arrays.asList(p.words)));
    }

    @Test
    public void pauseStopsTheClockAndResumeGoesOn() {
        VCWordPuzzle p = puzzle(1);
        idle(5000);
        // While the pause dialog shows, the clock stays at the same reading; it moves again after
        // OK.
        assertEquals("2:54", p.timerText.getText().toString());
        p.findViewById(R.id.wp_pause).performClick();
        idle(0);
        assertTrue(p.pauseDialog.isShowing());
        idle(10000);
        assertEquals("2:54", p.timerText.getText().toString());
        p.pauseDialog.findViewById(R.id.dlg_ok).performClick();
        assertFalse(p.pauseDialog.isShowing());
        idle(5000);
        assertFalse("2:54".equals(p.timerText.getText().toString()));
    }

    @Test
    public void timeUpEndsThePuzzleAndOkLeaves() {
        VCWordPuzzle p = puzzle(1);
        // Idles past the end of the clock: the puzzle ends with nothing found, and pause and info
        // are disabled.
        idle(181000);
        assertEquals("0:00", p.timerText.getText().toString());
        assertTrue(p.timeUp);
        assertFalse(p.pauseButton.isEnabled());
        assertFalse(p.infoButton.isEnabled());
        assertEquals("You found 0 of 8 words.", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void backAsksBeforeQuitting() {
        VCWordPuzzle p = puzzle(1);
        // The info dialog is closed first so that back opens the quit dialog.
        p.findViewById(R.id.wp_info).performClick();
        assertTrue(p.infoDialog.isShowing());
        p.infoDialog.findViewById(R.id.dlg_ok).performClick();
        p.findViewById(R.id.wp_back).performClick();
        assertEquals("Leave the puzzle?", dialogText());
        p.quitDialog.findViewById(R.id.dlg_cancel).performClick();
        assertFalse(p.isFinishing());
        p.findViewById(R.id.wp_back).performClick();
        p.quitDialog.findViewById(R.id.dlg_ok).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void batWordsNeedsThePurchaseAndShowsTheLastResult() {
        // Without the entitlement, a theme button opens the upgrade screen instead of the game.
        VCBatWordsIntro intro = Robolectric.buildActivity(VCBatWordsIntro.class).setup().get();
        intro.findViewById(R.id.bw_theme1).performClick();
        assertEquals(VCUpgrade.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        Purchases.getSharedInstance().setEntitlementActiveForTest("all_access_android", true);
        intro.findViewById(R.id.bw_theme2).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(VCBatWordsX.class.getName(), next.getComponent().getClassName());
        // bw_theme2 passes theme number 2 to the game.
        assertEquals(2, next.getIntExtra("THEME", 0));
        assertTrue(intro.preferences.getBoolean("DALVIVEL", false));
        // commit writes at once, so the intro built next reads this result on creation.
        ctx.getSharedPreferences("prefs_string", 0).edit().putInt("GAME_SCORE", 120).putInt("GAME_WORDS", 2)
                .putInt("GAME_STARS", 1).putBoolean("FINISHED", true).commit();
        VCBatWordsIntro back = Robolectric.buildActivity(VCBatWordsIntro.class).setup().get();
        assertEquals("Last game: 120 points, 2 words, 1 stars", back.resultText.getText().toString());
    }

    /** The next tick collects this letter. */
    private void letterOnBat(int k, String letter) {
        // Reuses the first four cards in turn. collected is cleared so a card taken earlier counts
        // again, and the card is one itemSize square level with playerTop.
        CardItem card = game.cards.get(k % 4);
        card.letter = letter;
        card.collected = false;
        card.left = game.playerLeft + game.scrollSpeed;
        card.right = card.left + game.itemSize;
        card.top = game.playerTop;
        card.bottom = card.top + game.itemSize;
    }

    @Test
    @Config(shadows = FrameSurfaceView.class)
    public void flapSpellTheWordThenLoseLivesToGameOver() throws Exception {
        // Assigned before the activity is built, since the shadow returns this holder when the
        // game asks for its surface.
        holder = new FrameHolder();
        game = Robolectric.buildActivity(VCBatWordsX.class, new Intent(ctx, VCBatWordsX.class).putExtra("THEME", 1)).setup().get();
        idle(0);
        // Reports all six game sounds loaded, which sets allSoundsLoaded.
        for (int id : new int[] {R.raw.sound_low_score, R.raw.sound_high_score, R.raw.sound_wrong, R.raw.sound_click,
                R.raw.sound_correct, R.raw.sound_start}) shadowOf(game.soundPool).notifyResourceLoaded(id, true);
        idle(0);
        assertTrue(game.allSoundsLoaded);
        // A zero interval means the loop's pace comes only from step.
        game.tickInterval = 0;
        // The first frame picks the theme's first word and masks it with one underscore per
        // letter.
        holder.step(1);
        assertEquals("GRAPES", game.targetWord);
        assertEquals("______", game.revealedWord);
        int top = game.playerTop;
        long now = SystemClock.uptimeMillis();
        // A tap flaps the bat; after one frame its top is smaller, so it has moved up.
        game.gameLoop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        holder.step(1);
        assertTrue(game.playerTop < top);
        String word = "GRAPES";
        for (int i = 0; i < word.length(); i++) {
            letterOnBat(i, word.substring(i, i + 1));
            holder.step(1);
        }
        assertEquals(1, game.wordsCompleted);
        // 8 + 16 + ... + 48 = 168 for the six letters, plus 6 * 36 = 216, so 384 in all.
        assertEquals(8 + 16 + 24 + 32 + 40 + 48 + 6 * 36, game.score);
        // One more frame moves on to the next word.
        holder.step(1);
        assertEquals("BUNNY", game.targetWord);
        // Three wrong letters take the lives down to zero and end the game.
        for (int i = 0; i < 3; i++) {
            letterOnBat(i, "Z");
            holder.step(1);
        }
        assertEquals(0, game.lives);
        assertTrue(game.gameOver);
        // Twenty-one frames after game over, the game has saved its score, word count and finished
        // flag, and it is closing.
        holder.step(21);
        assertTrue(game.isFinishing());
        assertEquals(game.score, game.prefs.getInt("GAME_SCORE", -1));
        assertEquals(1, game.prefs.getInt("GAME_WORDS", -1));
        assertTrue(game.prefs.getBoolean("FINISHED", false));
    }
}
