/*
 * Per-row view references that are reused through the row tag; some layouts fill only topText.
 */
package app.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RowHolder {

    public RelativeLayout layout;
    public TextView topText;
    public TextView bottomText;
}
