/*
 * Caches a label row's container and text view for GridAdapter.
 */
package app.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LabelHolder {
    public RelativeLayout container;
    public TextView label;
}
