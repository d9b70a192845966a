package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one answers row of the grid layouts (row_confirm_grid in VCAnswers,
 * row_confirm_v3 in VCAnswersV3), which share their view ids.
 */
public final class ChoiceGridHolder {
    public RelativeLayout rootLayout;
    public TextView mainText, textA, textB, textC, textD;
    public ImageView mainImage, iconA, iconB, iconC, iconD, iconE, iconF, imageA, imageB;
}
