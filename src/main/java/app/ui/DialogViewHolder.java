/*
 * Plain holder for a question image, the user's and correct answer texts, their two mark images
 * and the root layout.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DialogViewHolder {

    public ImageView questionImage;
    public ImageView userMark;
    public ImageView correctMark;
    public TextView correctAnswer;
    public TextView userAnswer;
    public RelativeLayout rootLayout;

}
