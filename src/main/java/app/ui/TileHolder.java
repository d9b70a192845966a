/*
 * A plain container of references to a tile's layout, two icons and a title text.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TileHolder {

    public ImageView leftIcon;
    public RelativeLayout layout;
    public ImageView rightIcon;
    public TextView titleText;
}
