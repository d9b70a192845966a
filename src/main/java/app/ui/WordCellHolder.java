/*
 * Caches the image, word, reading and badge views of one LanguageGridAdapter cell.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class WordCellHolder {
    public TextView wordText;
    public ImageView imageView;
    public TextView readingText;
    public ImageView badgeView;
}
