/*
 * Plain holder for a question text, the user's and correct answer texts, their two mark images and
 * the root layout.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SpeedQuizViewHolder {

    public ImageView userMark;
    public ImageView correctMark;
    public TextView questionText;
    public TextView userAnswer;
    public TextView correctAnswer;
    public RelativeLayout rootLayout;

}
