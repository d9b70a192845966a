/*
 * Caches one grid cell's row, icon and label views so reused cells skip lookups.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    public RelativeLayout row;
    public ImageView icon;
    public TextView label;
}
