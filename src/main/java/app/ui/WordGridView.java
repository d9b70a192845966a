package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The word-search grid of VCWordPuzzle: draws the letters and lets the user drag a straight line
 * (across, down or diagonal) over them. When the finger lifts, the listener gets the highlighted
 * letters as a WordPlacement (word, start row and column, direction 1..8 as in grid.Directions),
 * which compares equal to a placed word read either way (WordPlacement.equals).
 */
public final class WordGridView extends View {

    public interface OnWordHighlightedListener {
        void onWordHighlighted(WordPlacement highlighted);
    }

    // Direction code by [row step + 1][column step + 1]; a single letter counts as EAST (1).
    private static final int[][] DIRECTION_CODES = {{4, 3, 2}, {5, 1, 1}, {6, 7, 8}};

    /** Paint of the letters; the screen may set its colour (dark mode). */
    public final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private char[][] letters;
    private OnWordHighlightedListener listener;
    // Highlighted line while a finger is down; startRow -1 means none.
    private int startRow = -1, startColumn, endRow, endColumn;

    public WordGridView(Context context) {
        this(context, null);
    }

    public WordGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setColor(Color.argb(110, 255, 193, 7));
        // A round cap makes the line's ends cover the first and last letters.
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnWordHighlightedListener(OnWordHighlightedListener listener) {
        this.listener = listener;
    }

    /** Shows these letters, indexed [row][column]. */
    public void setLetters(char[][] letters) {
        this.letters = letters;
        invalidate();
    }

    private float cellWidth() {
        // Every row is taken to be as long as row 0. An empty letters array throws here.
        return (float) getWidth() / letters[0].length;
    }

    private float cellHeight() {
        return (float) getHeight() / letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters == null) return;
        float w = cellWidth(), h = cellHeight();
        if (startRow >= 0) {
            // The highlight is 80% of the smaller cell side, and the text is 60%.
            highlightPaint.setStrokeWidth(Math.min(w, h) * 0.8f);
            canvas.drawLine((startColumn + 0.5f) * w, (startRow + 0.5f) * h,
                    (endColumn + 0.5f) * w, (endRow + 0.5f) * h, highlightPaint);
        }
        letterPaint.setTextSize(Math.min(w, h) * 0.6f);
        // Ascent is negative and descent positive, so subtracting their mean centres each letter
        // vertically. For example, ascent -30 and descent 8 give -11, so the baseline sits 11
        // pixels below the cell centre.
        float baseline = (letterPaint.descent() + letterPaint.ascent()) / 2;
        for (int row = 0; row < letters.length; row++) {
            for (int column = 0; column < letters[row].length; column++) {
                canvas.drawText(String.valueOf(letters[row][column]), (column + 0.5f) * w, (row + 0.5f) * h - baseline, letterPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no letters leaves the touch unconsumed.
        if (letters == null) return false;
        // Touches past an edge are clamped to the edge cell, so a drag may leave the grid.
        int row = Math.max(0, Math.min(letters.length - 1, (int) (event.getY() / cellHeight())));
        int column = Math.max(0, Math.min(letters[0].length - 1, (int) (event.getX() / cellWidth())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // A tap sets both ends to one cell, which makes a one-letter line.
                startRow = endRow = row;
                startColumn = endColumn = column;
            }
            case MotionEvent.ACTION_MOVE -> {
                int rows = Math.abs(row - startRow), columns = Math.abs(column - startColumn);
                // Only straight lines: across, down or at 45 degrees; otherwise the last one stays.
                if (rows == 0 || columns == 0 || rows == columns) {
                    endRow = row;
                    endColumn = column;
                }
            }
            case MotionEvent.ACTION_UP -> {
                // An up with no line in progress, such as after a cancel, reports nothing.
                if (startRow >= 0 && listener != null) listener.onWordHighlighted(highlighted());
                startRow = -1;
            }
            case MotionEvent.ACTION_CANCEL -> startRow = -1;
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming here.
        return true;
    }

    private WordPlacement highlighted() {
        // For example, start (2,1) and end (0,3) give steps -1 and +1 and length 3: cells (2,1),
        // (1,2), (0,3), direction 2. The straight-line rule keeps every step inside the grid.
        int rowStep = Integer.signum(endRow - startRow), columnStep = Integer.signum(endColumn - startColumn);
        int length = Math.max(Math.abs(endRow - startRow), Math.abs(endColumn - startColumn)) + 1;
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < length; i++) {
            word.append(letters[startRow + i * rowStep][startColumn + i * columnStep]);
        }
        WordPlacement placement = new WordPlacement();
        placement.word = word.toString();
        // The start cell is where the finger went down, so a backward drag gives the other end and
        // the opposite direction.
        placement.row = startRow;
        placement.column = startColumn;
        placement.direction = DIRECTION_CODES[rowStep + 1][columnStep + 1];
        return placement;
    }
}
