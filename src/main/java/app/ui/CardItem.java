package app.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Plain holder for one card's image, bounds and grid place.
 */
public final class CardItem {
    public Bitmap image;
    public Rect bounds;
    public int rowIndex;
    public int colIndex;
    public int width;
    public int height;
    public String label;
    public boolean selected;
}
