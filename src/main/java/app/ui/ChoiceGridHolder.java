package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one answers row of the grid layouts (row_confirm_grid in VCAnswers,
 * row_confirm_v3 in VCAnswersV3), which share their view ids.
 */
public final class ChoiceGridHolder {
    /**
     * Both row layouts fill these same fields, so a view id renamed in one layout must also change
     * in the other.
     */
    public RelativeLayout rootLayout;
    public TextView mainText, imageQuestionUserAnswer, imageQuestionCorrectAnswer, textUserAnswer, textCorrectAnswer;
    public ImageView mainImage, imageUserMark, imageCorrectMark, imageQuestionUserMark, imageQuestionCorrectMark, textUserMark, textCorrectMark, imageUserAnswer, imageCorrectAnswer;
}
