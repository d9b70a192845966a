/*
 * A plain container of references to one item's layout, two icons and three text views, with no
 * behaviour of its own.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemHolder {

    public RelativeLayout layout;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView detailText;
    public TextView subtitleText;
    public TextView titleText;
}
