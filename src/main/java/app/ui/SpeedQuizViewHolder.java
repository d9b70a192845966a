package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one speed quiz row so they are looked up only once.
 */
public final class SpeedQuizViewHolder {

    public ImageView firstImage;
    public ImageView secondImage;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public RelativeLayout rootLayout;

}
