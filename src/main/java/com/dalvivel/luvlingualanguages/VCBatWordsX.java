package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.ui.CardItem;
import app.ui.WordGameView;

/**
 * BatWords arcade game: the bat flies through letters to spell the pictured word. WordGameView
 * draws and runs it from these fields.
 */
public class VCBatWordsX extends Activity {

    // Sounds: 0 crash, 1 life, 2 wrong letter, 3 star, 4 tap, 5 word done, 6 right letter.
    public int loadedSounds;
    public boolean allSoundsLoaded;
    public boolean soundEnabled;
    public SoundPool soundPool;
    public int[] soundIds;

    public WordGameView gameLoop;
    public boolean active;

    // Words: "p" picture drawable name, "w" the word.
    public List<HashMap<String, String>> wordList;
    public int wordIndex, wordLength;
    public String targetWord, revealedWord, pictureName;
    public int pictureResId;
    public Bitmap pictureBitmap;
    public Rect pictureRect;

    public String[] alphabet;
    public int alphabetSize;
    public Bitmap[] letterBitmaps;
    public Bitmap letterBitmap;
    public int targetLetterWeight, pickIndex;
    public String pickedLetter;

    public List<CardItem> cards;
    public int cardCount, cardLevel, cardSpacing, cardStartLeft, cardStartRight;
    public int spawnRangeY, rowOffsetY, extraRowOffsetY, itemSize;

    public int obstacleLevel;
    public Bitmap obstacleBitmap;
    public int obstacleStartLeft, obstacleStartRight;
    public int block1Top, block1Bottom, block1Left, block1Right;
    public int block2Top, block2Bottom, block2Left, block2Right;
    public int block3Top, block3Bottom, block3Left, block3Right;
    public int block4Top, block4Bottom, block4Left, block4Right;
    public Bitmap block1Bitmap, block2Bitmap, block3Bitmap, block4Bitmap;
    public Rect block1Rect, block2Rect, block3Rect, block4Rect;

    public int playerTop, playerBottom, playerLeft, playerRight, playerHeight;
    public Rect playerRect = new Rect();
    public Bitmap playerBitmap, playerFlapBitmap, playerCrashBitmap;
    public int fallSpeed, jumpHeight, flapFrames, floorY;
    public boolean jumpPending, flapping;

    public int starLeft, starRight, starTop, starBottom;
    public int lifeLeft, lifeRight, lifeTop, lifeBottom;
    public Rect starRect = new Rect(), lifeRect = new Rect();
    public Bitmap starBitmap, lifeBitmap;
    public boolean starActive, lifeActive;
    public int starIndex, starIndexAtWord, lifeIndex, lifeIndexAtWord;
    public int[] starWordCounts, lifeWordCounts;
    public int stars, lives;

    public int score, wordsCompleted, letterPoints, wordPoints;
    public String popupText;
    public boolean showPopup;
    public int popupFrames, popupY;

    public Bitmap background;
    public String backgroundName;
    public Rect backgroundRect, headerRect, lifeIconRect, wordIconRect, themeOverlayRect;
    public Paint headerPaint, textPaint, highlightPaint;
    public Bitmap lifeIconBitmap, wordIconBitmap, themeOverlayBitmap;
    public int textY, iconRight, bottomMargin, screenWidth, screenHeight;
    // 1 to 3.
    public int theme;
    public int speedLevel, scrollSpeed;

    public boolean firstFrame, wordCompleted, started, gameOver;
    public int gameOverFrames, crashSoundPlays, tickCount;
    public long startTime, currentTime, nextTickTime, tickInterval;

    public Random random;
    public SharedPreferences prefs;

    public void startRound() {
    }
}
