package app.ui;

import android.widget.TextView;

/**
 * Holds the one text label of a row.
 */
public final class TextViewHolder {

    /**
     * Simple text view
     */

    public TextView label;
}
