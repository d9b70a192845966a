/*
 * Sets up every value that a WordGameView reads and changes while this game runs. Sizes come from
 * the screen. The bat, obstacles, stars, lives and the 26 letters get one-colour bitmaps. onCreate
 * also builds a list of twelve cards, the word counts that bring stars and lives, the word list
 * and seven sounds. The view and the sound listener are both given the activity itself, and all
 * fields are public. onResume posts a DispatchRunnable to the main-thread handler. onPause drops
 * every pending post on that handler and sets both the view's running flag and active to false.
 * startRound only places the bat.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.ui.CardItem;
import app.ui.SoundLoadCompleteListener;
import app.ui.WordGameView;
import app.ui.scroll.DispatchRunnable;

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

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        soundEnabled = prefs.getBoolean(getString(R.string.pref_sound), true);
        // Theme 1 shows the word and ends at 10000 points; 2 shows only the letters found; 3 also darkens the sky.
        theme = getIntent().getIntExtra("THEME", 1);
        backgroundName = "a_palmtree";
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // All sizes scale with the screen. On a 1080 x 2340 pixel screen the header is 234,
        // itemSize 260, jumpHeight 292, fallSpeed 19 (integer division of 19.5), floorY 2080 and
        // textY 156.
        int header = screenHeight / 10;
        itemSize = screenHeight / 9;
        spawnRangeY = screenHeight / 3;
        rowOffsetY = screenHeight / 3;
        extraRowOffsetY = screenHeight / 2;
        cardSpacing = screenWidth / 3;
        // Cards and obstacles start with their left side at the right edge of the screen and their
        // right side one itemSize further, fully off-screen.
        cardStartLeft = obstacleStartLeft = screenWidth;
        cardStartRight = obstacleStartRight = screenWidth + itemSize;
        bottomMargin = itemSize;
        floorY = screenHeight - itemSize;
        jumpHeight = screenHeight / 8;
        fallSpeed = screenHeight / 120;
        tickInterval = 20;
        textY = header * 2 / 3;
        iconRight = header * 2 / 3;
        // backgroundRect and themeOverlayRect are one shared Rect object, so changing the bounds
        // of one changes the other.
        backgroundRect = themeOverlayRect = new Rect(0, 0, screenWidth, screenHeight);
        headerRect = new Rect(0, 0, screenWidth, header);
        lifeIconRect = new Rect(0, header / 6, iconRight, header * 5 / 6);
        // The word icon's left side sits at 13/16 of the width, 877 on a 1080-pixel screen, and it
        // is iconRight wide like the life icon.
        wordIconRect = new Rect(screenWidth * 13 / 16, header / 6, screenWidth * 13 / 16 + iconRight, header * 5 / 6);
        // The word picture is a square one and a half itemSize wide (390 pixels when itemSize is
        // 260), placed 10 pixels in, just under the header.
        pictureRect = new Rect(10, header + 10, 10 + itemSize * 3 / 2, header + 10 + itemSize * 3 / 2);
        // The header paint gets text size 0, while the two text paints get half the header height.
        headerPaint = paint(Color.rgb(21, 101, 192), 0);
        textPaint = paint(Color.WHITE, header / 2);
        highlightPaint = paint(Color.YELLOW, header / 2);
        playerBitmap = box(Color.rgb(90, 60, 140), null);
        playerFlapBitmap = box(Color.rgb(140, 100, 200), null);
        playerCrashBitmap = box(Color.RED, null);
        obstacleBitmap = box(Color.DKGRAY, null);
        starBitmap = box(Color.YELLOW, null);
        // The life pickup and the header life icon share one bitmap object.
        lifeBitmap = lifeIconBitmap = box(Color.rgb(233, 30, 99), null);
        wordIconBitmap = box(Color.rgb(76, 175, 80), null);
        themeOverlayBitmap = box(Color.argb(90, 0, 0, 40), null);
        alphabet = new String[26];
        letterBitmaps = new Bitmap[26];
        // Letters A to Z are built in order, so alphabet[i] and letterBitmaps[i] always name the
        // same letter; alphabetSize is set to 26 to match.
        for (int i = 0; i < 26; i++) {
            alphabet[i] = String.valueOf((char) ('A' + i));
            letterBitmaps[i] = box(Color.WHITE, alphabet[i]);
        }
        alphabetSize = 26;
        targetLetterWeight = 2;
        // The twelve CardItem objects are made once here and kept in cards; cardLevel, speedLevel
        // and lives start at 1, 1 and 3.
        cardCount = 12;
        cardLevel = 1;
        cards = new ArrayList<>();
        for (int i = 0; i < cardCount; i++) cards.add(new CardItem());
        // Stars come at 2, 5, 8 ... words, lives at 3, 9, 15 ...; the two never fall on the same count.
        starWordCounts = new int[100];
        lifeWordCounts = new int[100];
        // With i from 0 to 99 the last star count is 299 and the last life count is 597; no
        // entries exist beyond the hundredth.
        for (int i = 0; i < 100; i++) {
            starWordCounts[i] = 2 + 3 * i;
            lifeWordCounts[i] = 3 + 6 * i;
        }
        lives = 3;
        speedLevel = 1;
        firstFrame = true;
        random = new Random();
        // "picture|WORD" rows, played in turn.
        wordList = new ArrayList<>();
        // split takes a regex, so the pipe is escaped. A row with no pipe has no second field and
        // throws. Text after a second pipe is dropped.
        for (String row : getResources().getStringArray(R.array.bw_words)) {
            HashMap<String, String> item = new HashMap<>();
            item.put("p", row.split("\\|")[0]);
            item.put("w", row.split("\\|")[1]);
            wordList.add(item);
        }
        // Up to four sounds can play at once. The listener is set before the seven loads start, so
        // no load completion is missed.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 1));
        soundIds = new int[7];
        // Entry i of this array is loaded into soundIds[i], so its order must follow the index
        // list in the field comment above.
        int[] sounds = {R.raw.sound_low_score, R.raw.sound_high_score, R.raw.sound_wrong, R.raw.sound_high_score,
                R.raw.sound_click, R.raw.sound_correct, R.raw.sound_start};
        for (int i = 0; i < 7; i++) soundIds[i] = soundPool.load(this, sounds[i], 1);
        // The view is given the activity twice: once as its context and once as this game.
        gameLoop = new WordGameView(this, this);
        setContentView(gameLoop);
    }

    /**
     * Builds an anti-aliased Paint with the given colour and text size.
     */
    public Paint paint(int color, int textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        return paint;
    }

    // Placeholder art: a square of one colour, with a letter on it for the letter cards.
    public Bitmap box(int color, String letter) {
        // Each bitmap is 64 by 64 pixels. The letter is drawn in black at size 40, starting 20
        // pixels in, with its baseline at y 46.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        if (letter != null) new Canvas(bitmap).drawText(letter, 20, 46, paint(Color.BLACK, 40));
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted rather than run at once, so it runs after onResume has returned.
        handler.post(new DispatchRunnable(19, this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending callback and message on this handler, including the onResume post
        // if it has not run yet.
        handler.removeCallbacksAndMessages(null);
        gameLoop.running = false;
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool and all seven loaded sounds.
        soundPool.release();
    }

    // A round starts with the bat in the middle of the left part of the screen.
    public void startRound() {
        // On a 1080 x 2340 screen the bat spans x 216 to 476 and y 1040 to 1300. It is centred
        // vertically, with its height equal to itemSize.
        playerLeft = screenWidth / 5;
        playerRight = playerLeft + itemSize;
        playerHeight = itemSize;
        playerTop = (screenHeight - itemSize) / 2;
        playerBottom = playerTop + playerHeight;
    }
}
