// Stand-in for material's TextInputLayout: its end layout (c) with the end icon view (g); no job reaches it.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;

public class TextInputLayout extends View {
    public EndLayout c;

    public TextInputLayout(Context context) {
        super(context);
    }

    public static class EndLayout {
        public View g;
    }
}
