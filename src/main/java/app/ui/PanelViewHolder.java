/*
 * Caches the row, the title and subtitle texts, and the left and right icons of one panel entry.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PanelViewHolder {
    public RelativeLayout row;
    public TextView title;
    public TextView subtitle;
    public ImageView leftIcon;
    public ImageView rightIcon;
}
