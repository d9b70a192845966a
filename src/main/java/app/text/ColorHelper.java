package app.text;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Shows a phrase with its reading.
 */
public final class ColorHelper {

    /** Shows text followed by the reading, the reading in grey. */
    public static void setColoredText(CharSequence text, String reading, TextView view) {
        SpannableStringBuilder shown = new SpannableStringBuilder(text);
        // The span starts where the text ends, so only the appended reading turns grey. An empty
        // reading gives an empty span.
        int start = shown.length();
        shown.append(reading);
        shown.setSpan(new ForegroundColorSpan(Color.GRAY), start, shown.length(), 0);
        view.setText(shown);
    }
}
