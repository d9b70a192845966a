/*
 * Runs a side-scrolling word game on a SurfaceView. The run loop (the Runnable body) locks the
 * canvas, draws one frame and, when enough time has passed, advances one game tick. In a tick the
 * player falls or jumps, obstacles, bonus items and letter cards scroll left, and touching a card
 * either reveals letters of the target word or costs a life. The game state it reads and writes
 * lives in fields of the VCBatWordsX instance passed in, shared by the loop and the touch handler.
 * Touch input only sets flags such as jumpPending, which the next tick consumes. Word setup,
 * difficulty steps and the card and obstacle layout helpers all run from inside the frame loop,
 * keyed on the firstFrame and wordCompleted flags.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalvivel.luvlingualanguages.VCBatWordsX;

public final class WordGameView extends SurfaceView implements Runnable {
    /**
     * Loop flag checked by run() on every pass; being volatile, a write from another thread is
     * seen by the loop on its next check.
     */
    public volatile boolean running = false;

    /**
     * Shared game state: positions, bitmaps, counters and settings are read and written directly
     * on this object by every method here.
     */
    public final VCBatWordsX game;
    public final SurfaceHolder surfaceHolder;

    /**
     * Canvas of the frame being drawn, held between lockCanvas and unlockCanvasAndPost; it is null
     * when the lock returned no canvas.
     */
    public Canvas currentCanvas;

    /**
     * The holder is fetched once here and reused by every frame of run().
     */
    public WordGameView(VCBatWordsX gameContext, Context context) {
        super(context);
        this.game = gameContext;
        this.surfaceHolder = getHolder();
    }

    /**
     * Places the obstacle blocks of the current obstacle level at their starting positions.
     */
    public final void layoutBlocks() {
        // The two checks are independent, so at obstacle level 2 or higher this places blocks 2
        // and 4 here and then blocks 1 and 3 below.
        if (game.obstacleLevel > 0) {
            // respawnBlock picks the bitmap and a random top and bottom; the left and right it
            // sets are then overwritten with staggered offsets, so each block starts off-screen at
            // its own distance. With screenWidth 1080, cardSpacing 360 and itemSize 120, block 2
            // spans 1560 to 1680 and block 4 spans 2280 to 2400.
            respawnBlock(2);
            respawnBlock(4);
            game.block2Left = game.screenWidth + game.cardSpacing + game.itemSize;
            game.block2Right = game.screenWidth + game.cardSpacing + (game.itemSize * 2);
            game.block4Left = (game.screenWidth * 2) + game.itemSize;
            game.block4Right = (game.screenWidth * 2) + (game.itemSize * 2);
            // The rects are built new here, while the drawing and tick code only call set on them,
            // so this method must run before the block rects are drawn or updated.
            game.block2Rect = new Rect(game.block2Left, game.block2Top, game.block2Right, game.block2Bottom);
            game.block4Rect = new Rect(game.block4Left, game.block4Top, game.block4Right, game.block4Bottom);

        } if (game.obstacleLevel > 1) {
            respawnBlock(1);
            respawnBlock(3);
            // Same example: block 1 spans 1200 to 1320 and block 3 spans 1920 to 2040, so the four
            // blocks interleave across the two screen widths to the right.
            game.block1Left = game.screenWidth + game.itemSize;
            game.block1Right = game.screenWidth + (game.itemSize * 2);
            game.block3Left = game.screenWidth + (game.cardSpacing * 2) + game.itemSize;
            game.block3Right = game.screenWidth + (game.cardSpacing * 2) + (game.itemSize * 2);
            game.block1Rect = new Rect(game.block1Left, game.block1Top, game.block1Right, game.block1Bottom);
            game.block3Rect = new Rect(game.block3Left, game.block3Top, game.block3Right, game.block3Bottom);
        }
    }

    /**
     * Moves an obstacle block back to its start position at a random height.
     *
     * @param pBlock which block to respawn
     */
    public final void respawnBlock(int pBlock) {
        // Blocks 2 and 4 respawn at any obstacle level; blocks 1 and 3 only when obstacleLevel is
        // above 1. Any other pBlock value changes nothing.
        if (pBlock == 2) {
            game.block2Bitmap = game.obstacleBitmap;
            // The top is a random value from game.random bounded by spawnRangeY, and the bottom is
            // always one itemSize below it.
            game.block2Top = game.random.nextInt(game.spawnRangeY);
            game.block2Bottom = game.block2Top + game.itemSize;
            // Left and right reset to the shared obstacle start edges; when run() finds a block
            // off-screen, this restarts it from there with a new height.
            game.block2Left = game.obstacleStartLeft;
            game.block2Right = game.obstacleStartRight;
        } else if (pBlock == 4) {
            game.block4Bitmap = game.obstacleBitmap;
            game.block4Top = game.random.nextInt(game.spawnRangeY);
            game.block4Bottom = game.block4Top + game.itemSize;
            game.block4Left = game.obstacleStartLeft;
            game.block4Right = game.obstacleStartRight;
        }

        if (game.obstacleLevel > 1) {
            if (pBlock == 1) {
                game.block1Bitmap = game.obstacleBitmap;
                game.block1Top = game.random.nextInt(game.spawnRangeY);
                game.block1Bottom = game.block1Top + game.itemSize;
                game.block1Left = game.obstacleStartLeft;
                game.block1Right = game.obstacleStartRight;
            } else if (pBlock == 3) {
                game.block3Bitmap = game.obstacleBitmap;
                game.block3Top = game.random.nextInt(game.spawnRangeY);
                game.block3Bottom = game.block3Top + game.itemSize;
                game.block3Left = game.obstacleStartLeft;
                game.block3Right = game.obstacleStartRight;
            }
        }
    }

    /**
     * Plays a sound effect if sound is enabled and the sound exists.
     *
     * @param pSoundIndex index into the sound id array
     */
    public final void playSound(int pSoundIndex) {
        // Does nothing when there is no SoundPool or sound is off; when both hold, the index must
        // lie within soundIds.
        if (game.soundPool != null && game.soundEnabled) {
            int soundId = game.soundIds[pSoundIndex];
            // A zero id is skipped as a sound that was not loaded, since SoundPool.load returns
            // non-zero ids.
            if (soundId != 0) {
                // The arguments are full left and right volume, priority 0, no looping and normal
                // rate. Indices used by run(): 0 crash, 1 extra life, 2 wrong letter, 3 star, 4
                // touch, 5 word completed, 6 matching letter.
                game.soundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        }
    }

    /**
     * Looks up the bitmap of a letter; keeps the previous bitmap when the letter is not found.
     *
     * @param letter The spawned letter.
     * @return The matched bitmap reference.
     */
    public final Bitmap findBitmap(String letter) {
        // Linear search of the alphabet. The found bitmap is stored in game.letterBitmap, which
        // doubles as the result, so a letter missing from the alphabet returns whatever bitmap the
        // last successful lookup left there. letter must not be null.
        for (int i = 0; i < game.alphabet.length; i++) {
            if (letter.equals(game.alphabet[i])) {
                game.letterBitmap = game.letterBitmaps[i];
                break;
            }
        }
        return game.letterBitmap;
    }

    /**
     * Picks a random letter, either from the alphabet or from the target word.
     *
     * @return The chosen letter.
     */
    public final String pickLetter() {
        // Weights the draw: the first alphabetSize values pick that alphabet entry, and the
        // remaining targetWeight values pick a letter of the target word. With alphabetSize 26,
        // targetLetterWeight 2 and wordLength 4, nextInt gets 34, and the values 26 to 33, 8 of
        // 34, give a target letter.
        int targetWeight = game.targetLetterWeight * game.wordLength;
        game.pickIndex = game.random.nextInt(game.alphabetSize + targetWeight);
        // Drawn on every call, even when the alphabet branch is taken, so each pick consumes two
        // random values.
        int letterIndex = game.random.nextInt(game.wordLength);
        // substring takes one char at a random position, so a letter repeated in the word is
        // proportionally more likely. The result is also stored in game.pickedLetter.
        game.pickedLetter = (game.pickIndex > game.alphabetSize - 1)
                ? game.targetWord.substring(letterIndex, letterIndex + 1)
                : game.alphabet[game.pickIndex];
        return game.pickedLetter;
    }

    /**
     * Assigns letters, positions and bounds to the cards active at the current card level.
     */
    public final void spawnCards() {
        // The loop reads cards by index, so game.cards must hold at least cardCount entries.
        int cardCount = game.cardCount;
        int cardLevel = game.cardLevel;

        for (int j = 0; j < cardCount; j++) {
            // The active cards depend on cardLevel: 4 at level 1 or below, 6 at level 2, 8 at
            // level 3 and all cardCount from level 4. The same test guards every card loop in
            // run().
            if ((j >= 4 && cardLevel <= 1) || (j >= 6 && cardLevel <= 2) || (j >= 8 && cardLevel <= 3))
                break;

            // A fresh letter makes the card visible and collectable again.
            game.cards.get(j).collected = false;
            String letter = pickLetter();

            game.cards.get(j).letter = letter;
            // findBitmap also overwrites game.letterBitmap as a side effect.
            game.cards.get(j).bitmap = findBitmap(letter);

            // Vertical position
            if (j < 4) {
                // First-row cards get a top in the plain spawn range. Cards from index 4 on get
                // rowOffsetY at levels 2 and 3, or extraRowOffsetY from level 4, so they share one
                // offset per level.
                int selectedY = game.random.nextInt(game.spawnRangeY);
                game.cards.get(j).top = selectedY;
                game.cards.get(j).bottom = selectedY + game.itemSize;
            } else if ((cardLevel == 2 || cardLevel == 3) && j < 8) {
                int selectedY = game.rowOffsetY + game.random.nextInt(game.spawnRangeY);
                game.cards.get(j).top = selectedY;
                game.cards.get(j).bottom = selectedY + game.itemSize;
            } else if (cardLevel > 3) {
                int selectedY = game.extraRowOffsetY + game.random.nextInt(game.spawnRangeY);
                game.cards.get(j).top = selectedY;
                game.cards.get(j).bottom = selectedY + game.itemSize;
            }

            // Horizontal position, depending on the card level
            if (j < 4) {
                // The first four cards start two to three screen widths to the right; with
                // screenWidth 1080 and cardSpacing 360, their lefts are 2160, 2520, 2880 and 3240.
                if (j == 0) {
                    game.cards.get(j).left = (game.screenWidth * 2);
                    game.cards.get(j).right = (game.screenWidth * 2) + game.itemSize;
                } else if (j == 1) {
                    game.cards.get(j).left = (game.screenWidth * 2) + game.cardSpacing;
                    game.cards.get(j).right = (game.screenWidth * 2) + game.cardSpacing + game.itemSize;
                } else if (j == 2) {
                    game.cards.get(j).left = (game.screenWidth * 2) + (game.cardSpacing * 2);
                    game.cards.get(j).right = (game.screenWidth * 2) + (game.cardSpacing * 2) + game.itemSize;
                } else if (j == 3) {
                    game.cards.get(j).left = (game.screenWidth * 3);
                    game.cards.get(j).right = (game.screenWidth * 3) + game.itemSize;
                }
            } else if (cardLevel == 2 && j < 6) {
                // Only the cards that the current level adds get a new horizontal place. An index
                // that matches no branch, such as card 4 at level 3, keeps its previous left and
                // right and only gets a new letter and height.
                if (j == 4) {
                    // These positions are offset from cardStartLeft and cardStartRight, the same
                    // edges run() uses when it recycles a card, plus one or two screen widths.
                    game.cards.get(j).left = game.cardStartLeft + game.screenWidth + game.cardSpacing;
                    game.cards.get(j).right = game.cardStartRight + game.screenWidth + game.cardSpacing;
                } else if (j == 5) {
                    game.cards.get(j).left = game.cardStartLeft + (game.screenWidth * 2);
                    game.cards.get(j).right = game.cardStartRight + (game.screenWidth * 2);
                }
            } else if (cardLevel == 3 && j < 8) {
                if (j == 6) {
                    game.cards.get(j).left = game.cardStartLeft + game.screenWidth;
                    game.cards.get(j).right = game.cardStartRight + game.screenWidth;
                } else if (j == 7) {
                    game.cards.get(j).left = game.cardStartLeft + game.screenWidth + (game.cardSpacing * 2);
                    game.cards.get(j).right = game.cardStartRight + game.screenWidth + (game.cardSpacing * 2);
                }
            } else if (cardLevel == 4 && j < 10) {
                if (j == 8) {
                    game.cards.get(j).left = game.cardStartLeft + game.screenWidth + game.cardSpacing;
                    game.cards.get(j).right = game.cardStartRight + game.screenWidth + game.cardSpacing;
                } else if (j == 9) {
                    game.cards.get(j).left = game.cardStartLeft + game.screenWidth + (game.cardSpacing * 2);
                    game.cards.get(j).right = game.cardStartRight + game.screenWidth + (game.cardSpacing * 2);
                }
            } else if (cardLevel == 5) {
                if (j == 10) {
                    game.cards.get(j).left = game.cardStartLeft + game.screenWidth;
                    game.cards.get(j).right = game.cardStartRight + game.screenWidth;
                } else if (j == 11) {
                    game.cards.get(j).left = game.cardStartLeft + game.screenWidth + (game.cardSpacing * 2);
                    game.cards.get(j).right = game.cardStartRight + game.screenWidth + (game.cardSpacing * 2);
                }
            }

            // Drawing and collision use bounds, so it is synced with the four edge fields last.
            game.cards.get(j).bounds.set(game.cards.get(j).left, game.cards.get(j).top,
                    game.cards.get(j).right, game.cards.get(j).bottom);
        }
    }

    /**
     * Starts a jump when the screen is touched.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent pEvent) {
        // Only the initial press counts; other actions such as moves and releases are ignored.
        if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // This is set even after game over; it enables player movement in the tick code.
            game.started = true;
            if (!game.gameOver) {
                // Resets the downward speed, for example 1920 / 120 = 16, and restarts tickCount
                // so the acceleration steps at ticks 15, 30 and 45 begin again from this jump.
                game.fallSpeed = (game.screenHeight / 120);
                game.tickCount = 0;
                // The next tick applies the jump, subtracting jumpHeight once and clearing this
                // flag.
                game.jumpPending = true;
                // Shows the flap sprite for the next five drawn frames.
                game.flapping = true;
                game.flapFrames = 0;
                playSound(4);
            }
        }
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Game loop: draws a frame and advances the game state once per tick.
     */
    @Override
    public final void run() {
        // Each pass draws a frame. Game state changes only in passes that obtain a canvas, since
        // all updates sit inside the null check below.
        while (running) {
            // Retries straight away until the surface is valid.
            if (!surfaceHolder.getSurface().isValid()) continue;

            // Must be paired with unlockCanvasAndPost at the end of this block, which posts the
            // frame.
            currentCanvas = surfaceHolder.lockCanvas();
            if (currentCanvas != null) {
                // Background
                if (game.firstFrame) {
                    // Themes 2 and 3 override the background name; other themes keep the name
                    // already in game. On the first frame the background is only decoded, not
                    // drawn; drawing starts with the next frame.
                    if (game.theme == 2) { game.backgroundName = "a_nightsky"; } else if (game.theme == 3) { game.backgroundName = "a_mars"; }
                    game.background = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(game.backgroundName, "drawable", game.getPackageName()));
                } else {
                    currentCanvas.drawBitmap(game.background, null, game.backgroundRect, null);
                }

                // Header bar
                currentCanvas.drawRect(game.headerRect, game.headerPaint);

                // Next word setup
                if (game.firstFrame || game.wordCompleted) {
                    // The index wraps to 0 after the last word.
                    if (game.wordIndex >= game.wordList.size()) {
                        game.wordIndex = 0;
                    }
                    // Each word entry maps "p" to the drawable name of the picture and "w" to the
                    // word itself.
                    game.pictureName = game.wordList.get(game.wordIndex).get("p");
                    game.targetWord = game.wordList.get(game.wordIndex).get("w");

                    game.wordLength = game.targetWord.length();
                    // These snapshot the bonus indices for this word. The spawn check further down
                    // fires only while starIndex or lifeIndex still equals its snapshot, so each
                    // threshold spawns its item once. With starWordCounts[0] of 5, the first frame
                    // after five words sees both star indices at 0, spawns the star and raises
                    // starIndex to 1, which blocks further spawns until the next word takes a new
                    // snapshot.
                    game.starIndexAtWord = game.starIndex;
                    game.lifeIndexAtWord = game.lifeIndex;

                    // Difficulty changes by number of completed words
                    switch (game.wordsCompleted) {
                        // Runs only during word setup, so each case fires on the frame after that
                        // many words are done. The levels it sets persist until a later case
                        // changes them.
                        case 10:
                            // spawnCards is called here so the two cards that become active at
                            // card level 2 get letters and positions before they are drawn.
                            game.cardLevel = 2; game.speedLevel = 1; spawnCards(); break;
                        case 20:
                            game.speedLevel = 2; break;
                        case 30:
                            game.speedLevel = 3; break;
                        case 40:
                            // At 40 words the background changes by theme, obstacles start at
                            // level 1 and the speed drops back to level 1.
                            game.backgroundName = "a_nightsky";
                            if (game.theme == 2) {
                                game.backgroundName = "a_mars";
                            } else if (game.theme == 3) {
                                game.backgroundName = "a_palmtree";
                            }
                            game.background = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(game.backgroundName, "drawable", game.getPackageName()));
                            game.obstacleLevel = 1; game.speedLevel = 1;
                            // Builds the block rects in this same frame, before the obstacle
                            // drawing below reads them.
                            layoutBlocks();
                            break;
                        case 50:
                            game.speedLevel = 2; break;
                        case 60:
                            // At 60 words the background is swapped to one fixed drawable,
                            // whatever the theme.
                            game.background = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("a_sunrise", "drawable", game.getPackageName()));
                            game.speedLevel = 3; break;
                        case 80:
                            game.speedLevel = 4; break;
                    }

                    // Scroll speed
                    if (game.speedLevel == 1) { game.scrollSpeed = (game.screenWidth / 120); }
                    else if (game.speedLevel == 2) { game.scrollSpeed = (game.screenWidth / 110); }
                    else if (game.speedLevel == 3) { game.scrollSpeed = (game.screenWidth / 100); }
                    else if (game.speedLevel == 4) { game.scrollSpeed = (game.screenWidth / 90); }

                    // Starts with one underscore per letter, e.g. "___" for a three-letter word.
                    // Letter pickups replace single characters, and the word is complete once this
                    // equals targetWord.
                    game.revealedWord = "";
                    for (int i = 0; i < game.wordLength; i++) {
                        game.revealedWord = game.revealedWord + "_";
                    }
                }

                // Target word text
                if (game.theme < 2) {
                    // Themes below 2 draw the whole target word letter by letter, in
                    // highlightPaint where that position is revealed and in textPaint elsewhere. x
                    // advances by each glyph's measured width plus 2 pixels.
                    float x = 0;
                    for (int i = 0; i < game.wordLength; i = i + 1) {
                        if ((game.revealedWord.substring(i, i + 1)).equals(game.targetWord.substring(i, i + 1))) {
                            currentCanvas.drawText(game.targetWord.substring(i, i + 1), (game.screenWidth / 5) + x, game.textY, game.highlightPaint);
                            x = game.highlightPaint.measureText(game.targetWord, i, i + 1) + 2 + x;
                        } else {
                            currentCanvas.drawText(game.targetWord.substring(i, i + 1), (game.screenWidth / 5) + x, game.textY, game.textPaint);
                            x = game.textPaint.measureText(game.targetWord, i, i + 1) + 2 + x;
                        }
                    }
                } else {
                    // Other themes show only the revealed form, in upper case, with underscores
                    // for the missing letters.
                    currentCanvas.drawText(game.revealedWord.toUpperCase(), (game.screenWidth / 5), game.textY, game.textPaint);
                }

                // Lives, score and word count
                currentCanvas.drawBitmap(game.lifeIconBitmap, null, game.lifeIconRect, null);
                // The life count sits 10 pixels right of iconRight, the score at three fifths of
                // the width, and the word count at 13/16 of the width plus the same offset, e.g.
                // 877 + iconRight + 10 on a 1080 screen.
                currentCanvas.drawText(String.valueOf(game.lives), (game.iconRight + 10), game.textY, game.textPaint);

                currentCanvas.drawText(String.valueOf(game.score), (game.screenWidth * 3) / 5, game.textY, game.textPaint);

                currentCanvas.drawBitmap(game.wordIconBitmap, null, game.wordIconRect, null);
                currentCanvas.drawText(String.valueOf(game.wordsCompleted), ((game.screenWidth * 13) / 16) + (game.iconRight + 10), game.textY, game.textPaint);

                // Points pop-up
                if (game.showPopup && game.popupFrames < 50) {
                    // The pop-up lasts 50 drawn frames, counted per frame rather than per tick.
                    // Each new award resets popupFrames to 0 and replaces the text.
                    currentCanvas.drawText(game.popupText, (game.screenWidth * 3) / 5, game.popupY, game.highlightPaint);
                    game.popupFrames = game.popupFrames + 1;
                }

                // First frame setup
                if (game.firstFrame) {
                    // Done after word setup, so spawnCards can pick letters from the new
                    // targetWord. startTime is taken last, so tick timing counts from the end of
                    // this setup.
                    layoutBlocks();
                    game.startRound();
                    spawnCards();
                    game.startTime = System.currentTimeMillis();
                }

                // Obstacle blocks
                if (game.obstacleLevel > 0) {
                    if (game.obstacleLevel > 0) {
                        currentCanvas.drawBitmap(game.block2Bitmap, null, game.block2Rect, null);
                        currentCanvas.drawBitmap(game.block4Bitmap, null, game.block4Rect, null);
                    }
                    if (game.obstacleLevel > 1) {
                        currentCanvas.drawBitmap(game.block1Bitmap, null, game.block1Rect, null);
                        currentCanvas.drawBitmap(game.block3Bitmap, null, game.block3Rect, null);
                    }
                }

                // Letter cards
                int l = 0;
                // Draws only active, uncollected cards. A collected card stays hidden until it
                // scrolls off and is recycled with a new letter.
                while (l < game.cardCount) {
                    if ((l >= 4 && game.cardLevel <= 1) || (l >= 6 && game.cardLevel <= 2) || (l >= 8 && game.cardLevel <= 3))
                        break;

                    if (game.cards.get(l).bitmap != null && !game.cards.get(l).collected) {
                        currentCanvas.drawBitmap(game.cards.get(l).bitmap, null, game.cards.get(l).bounds, null);
                    }
                    l = l + 1;
                }

                // Spawn a star or an extra life at the configured word counts
                if (game.wordsCompleted == game.starWordCounts[game.starIndexAtWord] && game.starIndex == game.starIndexAtWord) {
                    // The star has priority: when both thresholds match, the life is checked again
                    // on a later frame. The star appears just past the right edge, at screenHeight
                    // minus twice bottomMargin; the life appears near the top, at y 10.
                    game.starLeft = (10 + game.screenWidth);
                    game.starRight = game.starLeft + game.itemSize;
                    game.starTop = game.screenHeight - (game.bottomMargin * 2);
                    game.starBottom = game.starTop + game.itemSize;
                    game.starRect.set(game.starLeft, game.starTop, game.starRight, game.starBottom);
                    game.starIndex = game.starIndex + 1;
                    game.starActive = true;
                } else if (game.wordsCompleted == game.lifeWordCounts[game.lifeIndexAtWord] && game.lifeIndex == game.lifeIndexAtWord) {
                    game.lifeLeft = (10 + game.screenWidth);
                    game.lifeRight = game.lifeLeft + game.itemSize;
                    game.lifeTop = 10;
                    game.lifeBottom = game.lifeTop + game.itemSize;
                    game.lifeRect.set(game.lifeLeft, game.lifeTop, game.lifeRight, game.lifeBottom);
                    game.lifeIndex = game.lifeIndex + 1;
                    game.lifeActive = true;
                }

                // Active bonus items
                if (game.starActive) {
                    // Only one bonus item is drawn per frame. While the star is active, a life
                    // item is not drawn, though it still moves and can be picked up in the tick.
                    game.starRect.set(game.starLeft, game.starTop, game.starRight, game.starBottom);
                    currentCanvas.drawBitmap(game.starBitmap, null, game.starRect, null);
                } else if (game.lifeActive) {
                    game.lifeRect.set(game.lifeLeft, game.lifeTop, game.lifeRight, game.lifeBottom);
                    currentCanvas.drawBitmap(game.lifeBitmap, null, game.lifeRect, null);
                }

                // Picture of the current word
                if (game.firstFrame || game.wordCompleted) {
                    // The picture is decoded once per word. firstFrame and wordCompleted are
                    // cleared here, after the word setup and first-frame setup above have used
                    // them.
                    game.pictureResId = (getResources().getIdentifier(game.pictureName, "drawable", game.getPackageName()));
                    game.pictureBitmap = (BitmapFactory.decodeResource(getResources(), game.pictureResId));
                    game.firstFrame = false;
                    game.wordCompleted = false;
                }
                if (game.pictureBitmap != null && game.pictureRect != null) {
                    currentCanvas.drawBitmap(game.pictureBitmap, null, game.pictureRect, null);
                }

                // Theme overlay
                if (game.theme == 3) {
                    currentCanvas.drawBitmap(game.themeOverlayBitmap, null, game.themeOverlayRect, null);
                }

                // Player sprite: normal, flapping or crashed
                game.playerRect.set(game.playerLeft, game.playerTop, game.playerRight, game.playerBottom);
                // Sprite choice: the flap image for five drawn frames after a touch, the crash
                // image after game over, and the normal image otherwise.
                if (!game.gameOver && !game.flapping) {
                    currentCanvas.drawBitmap(game.playerBitmap, null, game.playerRect, null);
                } else if (!game.gameOver && game.flapping && game.flapFrames < 5) {
                    currentCanvas.drawBitmap(game.playerFlapBitmap, null, game.playerRect, null);
                    game.flapFrames = game.flapFrames + 1;
                    if (game.flapFrames == 5) game.flapping = false;
                } else if (game.gameOver) {
                    currentCanvas.drawBitmap(game.playerCrashBitmap, null, game.playerRect, null);
                    // crashSoundPlays limits the crash sound to one play, although this branch
                    // runs every frame after game over.
                    if (game.crashSoundPlays == 0) {
                        playSound(0);
                        game.crashSoundPlays = game.crashSoundPlays + 1;
                    }
                }

                // End of game: save the results and close after a few frames
                if (game.theme == 1 && game.score > 10000) game.gameOver = true;

                // Theme 1 also ends the game once the score passes 10000. After game over no ticks
                // run. Once gameOverFrames passes 20, the results are written with commit, which
                // writes synchronously, before game.finish is called.
                if (game.gameOver) {
                    game.jumpHeight = 0;
                    game.gameOverFrames = game.gameOverFrames + 1;
                    if (game.gameOverFrames > 20) {
                        SharedPreferences.Editor editor = (game.prefs).edit();
                        editor.putInt("GAME_SCORE", game.score);
                        editor.putInt("GAME_WORDS", game.wordsCompleted);
                        editor.putInt("GAME_STARS", game.stars);
                        editor.putBoolean("FINISHED", true);
                        editor.commit();
                        game.finish();
                    }
                } else {
                    // Advance the game state once per tick interval
                    game.currentTime = System.currentTimeMillis();
                    // Fixed-step timing: each tick moves nextTickTime forward by tickInterval, so
                    // at most one tick runs per frame, and slow frames make the game run slower
                    // than wall time rather than skip steps. If nextTickTime starts at 20 and
                    // tickInterval is 20, ticks run once elapsed time reaches 20, then 40, then 60
                    // ms.
                    if ((game.currentTime - game.startTime) >= game.nextTickTime)
                    {
                        game.nextTickTime = game.nextTickTime + game.tickInterval;
                        game.tickCount = game.tickCount + 1;

                        // Player movement: jump, then accelerate downwards
                        if (game.started) {
                            // The player stays still until the first touch sets started. A pending
                            // jump lifts playerTop by jumpHeight once; game over sets jumpHeight
                            // to 0.
                            if (game.jumpPending) {
                                game.playerTop = (game.playerTop - game.jumpHeight);
                                game.jumpPending = false;
                            }
                            // Fall acceleration since the last touch: on screens taller than 720
                            // pixels, fallSpeed gains 1, 2 and 2 at ticks 15, 30 and 45, and
                            // otherwise 1 at each. At 1920 pixels this gives 16, 17, 19 and
                            // finally 21 pixels per tick, kept until the next touch resets it.
                            if (game.screenHeight > 720) {
                                if (game.tickCount == 15) game.fallSpeed = game.fallSpeed + 1;
                                else if (game.tickCount == 30) game.fallSpeed = game.fallSpeed + 2;
                                else if (game.tickCount == 45) game.fallSpeed = game.fallSpeed + 2;
                            } else {
                                if (game.tickCount == 15) game.fallSpeed = game.fallSpeed + 1;
                                else if (game.tickCount == 30) game.fallSpeed = game.fallSpeed + 1;
                                else if (game.tickCount == 45) game.fallSpeed = game.fallSpeed + 1;
                            }
                            // playerBottom is derived from playerTop, so playerHeight fixes the
                            // sprite height.
                            game.playerTop = game.playerTop + game.fallSpeed;
                            game.playerBottom = game.playerTop + game.playerHeight;
                            game.playerRect.set(game.playerLeft, game.playerTop, game.playerRight, game.playerBottom);
                        }

                        // Scroll the obstacle blocks, respawning those that left the screen
                        if (game.obstacleLevel > 0) {
                            // A block respawns once its right edge reaches 0, meaning it has fully
                            // left the screen.
                            if (game.block2Right <= 0) respawnBlock(2);
                            if (game.block4Right <= 0) respawnBlock(4);

                            // The rects are set before the move, so drawing and the collision
                            // check later in this tick use the position from before this tick's
                            // step.
                            game.block2Rect.set(game.block2Left, game.block2Top, game.block2Right, game.block2Bottom);
                            game.block4Rect.set(game.block4Left, game.block4Top, game.block4Right, game.block4Bottom);

                            // All blocks move left by the same scrollSpeed, keeping their spacing
                            // until one respawns at obstacleStartLeft.
                            game.block2Left = game.block2Left - game.scrollSpeed; game.block2Right = game.block2Right - game.scrollSpeed;
                            game.block4Left = game.block4Left - game.scrollSpeed; game.block4Right = game.block4Right - game.scrollSpeed;

                            if (game.obstacleLevel > 1) {
                                if (game.block1Right <= 0) respawnBlock(1);
                                if (game.block3Right <= 0) respawnBlock(3);

                                game.block1Rect.set(game.block1Left, game.block1Top, game.block1Right, game.block1Bottom);
                                game.block3Rect.set(game.block3Left, game.block3Top, game.block3Right, game.block3Bottom);

                                game.block1Left = game.block1Left - game.scrollSpeed; game.block1Right = game.block1Right - game.scrollSpeed;
                                game.block3Left = game.block3Left - game.scrollSpeed; game.block3Right = game.block3Right - game.scrollSpeed;
                            }
                        }

                        // Scroll the bonus items
                        if (game.lifeActive || game.starActive) {
                            if (game.starActive) {
                                // Items deactivate once fully off-screen. As with the blocks, the
                                // rect is set before the step.
                                if (game.starRight <= 0) game.starActive = false;
                                game.starRect.set(game.starLeft, game.starTop, game.starRight, game.starBottom);
                                // Bonus items move at one and a half times scrollSpeed, rounded
                                // down: scrollSpeed 9 gives 13 pixels per tick.
                                game.starLeft = game.starLeft - ((game.scrollSpeed * 3) / 2);
                                game.starRight = game.starRight - ((game.scrollSpeed * 3) / 2);
                            }
                            if (game.lifeActive) {
                                if (game.lifeRight <= 0) game.lifeActive = false;
                                game.lifeRect.set(game.lifeLeft, game.lifeTop, game.lifeRight, game.lifeBottom);
                                game.lifeLeft = game.lifeLeft - ((game.scrollSpeed * 3) / 2);
                                game.lifeRight = game.lifeRight - ((game.scrollSpeed * 3) / 2);
                            }
                        }

                        // Scroll the letter cards, recycling those that left the screen
                        int k = 0;
                        while (k < game.cardCount) {
                            if ((k >= 4 && game.cardLevel <= 1) || (k >= 6 && game.cardLevel <= 2) || (k >= 8 && game.cardLevel <= 3))
                                break;

                            // A card whose right edge reached 0 is recycled at cardStartLeft with
                            // a new letter. Its top comes from spawnRangeY alone, without the row
                            // offsets spawnCards adds, and it becomes collectable again.
                            if (game.cards.get(k).right <= 0) {
                                game.cards.get(k).collected = false;
                                String letter = pickLetter();
                                game.cards.get(k).letter = letter;
                                game.cards.get(k).bitmap = findBitmap(letter);

                                int posY = game.random.nextInt(game.spawnRangeY);
                                game.cards.get(k).left = game.cardStartLeft;
                                game.cards.get(k).right = game.cardStartRight;
                                game.cards.get(k).top = posY;
                                game.cards.get(k).bottom = posY + game.itemSize;
                                game.cards.get(k).bounds.set(game.cardStartLeft, posY, game.cardStartRight, posY + game.itemSize);
                            }

                            // Unlike the blocks, card bounds are updated after the move, so the
                            // collisions below use the card's new position.
                            game.cards.get(k).left = game.cards.get(k).left - game.scrollSpeed;
                            game.cards.get(k).right = game.cards.get(k).right - game.scrollSpeed;

                            game.cards.get(k).bounds.set(game.cards.get(k).left, game.cards.get(k).top,
                                    game.cards.get(k).right, game.cards.get(k).bottom);
                            k = k + 1;
                        }

                        // Player left the playing area
                        if (game.playerTop >= game.floorY || game.playerBottom < 0) {
                            // Reaching the floor or rising fully above the top edge ends the game.
                            game.gameOver = true;
                            game.jumpHeight = 0;
                        }

                        // Letter pickups: reveal matching letters or lose a life
                        int m = 0;
                        while (m < game.cardCount) {
                            if ((m >= 4 && game.cardLevel <= 1) || (m >= 6 && game.cardLevel <= 2) || (m >= 8 && game.cardLevel <= 3))
                                break;

                            // A card can be collected only once; marking it collected also hides
                            // it until it is recycled.
                            if (Rect.intersects(game.playerRect, game.cards.get(m).bounds) && !game.cards.get(m).collected) {
                                game.cards.get(m).collected = true;
                                String letter = game.cards.get(m).letter;
                                boolean matched = false;

                                int n = 0;
                                // Every position holding the letter is revealed and scored, each
                                // worth (n + 1) * 8, so later positions pay more. In "BOOK", an O
                                // card reveals positions 1 and 2 for 16 + 24 = 40 points, and the
                                // pop-up shows the last award, "+24". Matching uses String.equals,
                                // so alphabet and word letters must share case.
                                while (n < game.wordLength) {
                                    if (letter.equals(game.targetWord.substring(n, n + 1))) {
                                        game.letterPoints = ((n + 1) * 8);
                                        game.score = game.score + game.letterPoints;
                                        game.popupText = ("+" + game.letterPoints);
                                        game.showPopup = true;
                                        game.popupFrames = 0;
                                        // Each of the three branches replaces exactly character n
                                        // of revealedWord. A letter already revealed still counts
                                        // as a match and scores again.
                                        if (n == 0) {
                                            game.revealedWord = (game.targetWord.substring(n, n + 1)) + (game.revealedWord.substring(n + 1, game.wordLength));
                                        } else if (n == game.wordLength - 1) {
                                            game.revealedWord = (game.revealedWord.substring(0, n)) + (game.targetWord.substring(n, n + 1));
                                        } else {
                                            game.revealedWord = (game.revealedWord.substring(0, n)) + letter + (game.revealedWord.substring(n + 1, game.wordLength));
                                        }
                                        matched = true;
                                    }
                                    n = n + 1;
                                }

                                // A letter that is not in the word costs a life; the game ends
                                // when lives reach exactly 0.
                                if (!matched) {
                                    playSound(2);
                                    game.lives = game.lives - 1;
                                    if (game.lives == 0) game.gameOver = true;
                                } else {
                                    playSound(6);
                                }

                                // Completion adds wordLength * 36, e.g. 108 for a three-letter
                                // word, and advances wordIndex and wordsCompleted. Because
                                // wordCompleted is set, the next frame's word setup loads the next
                                // word and picture.
                                if ((game.revealedWord).equals(game.targetWord)) {
                                    game.wordCompleted = true;
                                    game.wordPoints = (game.wordLength * 36);
                                    playSound(5);
                                    game.score = game.score + game.wordPoints;
                                    game.popupText = ("+" + game.wordPoints);
                                    game.showPopup = true;
                                    game.popupFrames = 0;
                                    game.wordIndex = game.wordIndex + 1;
                                    game.wordsCompleted = game.wordsCompleted + 1;
                                }
                            }
                            m = m + 1;
                        }

                        // Collisions with obstacle blocks
                        if (game.obstacleLevel > 0) {
                            // Touching any active block ends the game; blocks 1 and 3 count only
                            // from obstacle level 2.
                            if (Rect.intersects(game.playerRect, game.block2Rect) || Rect.intersects(game.playerRect, game.block4Rect)) {
                                game.gameOver = true;
                                game.jumpHeight = 0;
                            }
                            if (game.obstacleLevel > 1) {
                                if (Rect.intersects(game.playerRect, game.block1Rect) || Rect.intersects(game.playerRect, game.block3Rect)) {
                                    game.gameOver = true;
                                    game.jumpHeight = 0;
                                }
                            }
                        }

                        // Bonus item pickups
                        if (game.starActive && game.starRect != null) {
                            // The star adds to the stars total saved at game end, and the life
                            // item adds a life. Either one leaves play on contact.
                            if (Rect.intersects(game.playerRect, game.starRect)) {
                                game.stars = game.stars + 1;
                                playSound(3);
                                game.starActive = false;
                            }
                        }
                        if (game.lifeActive && game.lifeRect != null) {
                            if (Rect.intersects(game.playerRect, game.lifeRect)) {
                                playSound(1);
                                game.lives = game.lives + 1;
                                game.lifeActive = false;
                            }
                        }
                    }
                }
                // Posts the frame. It is skipped only when lockCanvas returned null, in which case
                // nothing was locked.
                surfaceHolder.unlockCanvasAndPost(currentCanvas);
            }
        }
    }
}
