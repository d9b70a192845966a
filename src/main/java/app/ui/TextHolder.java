/*
 * Caches the card's text view so recycled views skip the lookup.
 */
package app.ui;

import android.widget.TextView;

public final class TextHolder {
    public TextView text;
}
