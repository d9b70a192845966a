/*
 * Plain holder for four image views, a title text view and their root layout; it has no behaviour
 * of its own.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ResultViewHolder {
    
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public TextView titleText;
    public RelativeLayout rootLayout;

}
