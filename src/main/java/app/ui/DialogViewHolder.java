package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one dialog row so they are looked up only once.
 */
public final class DialogViewHolder {

    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public TextView thirdText;
    public TextView secondText;
    public RelativeLayout rootLayout;

}
