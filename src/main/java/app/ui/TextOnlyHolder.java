/*
 * Plain holder for a single TextView reference, with no behavior of its own.
 */
package app.ui;

import android.widget.TextView;

public final class TextOnlyHolder {
    public TextView textView;
}
