package app.ui;

import android.widget.TextView;

/**
 * Holds one text view reference, the label, for a list row.
 */
public final class ViewHolder { public TextView label; }
