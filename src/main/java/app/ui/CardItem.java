package app.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Plain holder for one card: its letter, bitmap, bounds, edges and whether it is collected.
 */
public final class CardItem {
    public Bitmap bitmap;
    public Rect bounds = new Rect();
    public int left;
    public int top;
    public int right;
    public int bottom;
    public String letter;
    public boolean collected;
}
