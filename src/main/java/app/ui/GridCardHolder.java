package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of a GridAdapter tile: container, two texts, an icon and an image.
 */
public final class GridCardHolder {
    /**
     * These are plain fields with no logic, and each stays null until assigned.
     */
    public RelativeLayout container;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public ImageView image;
}
