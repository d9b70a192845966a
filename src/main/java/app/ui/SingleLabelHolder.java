/*
 * Caches the single label of a row so recycled rows skip a lookup.
 */
package app.ui;

import android.widget.TextView;

public final class SingleLabelHolder {
    public TextView label;
}
