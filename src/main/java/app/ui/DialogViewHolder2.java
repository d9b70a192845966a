package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of a dialog row: container, two texts, an icon and an image.
 */
public final class DialogViewHolder2 {
    public RelativeLayout container;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public ImageView image;
}
