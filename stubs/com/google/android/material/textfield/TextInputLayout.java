// Stand-in for material's TextInputLayout: its end layout (endLayout) with the end icon view (endIconView); no job reaches it.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;

public class TextInputLayout extends View {
    public EndLayout endLayout;

    public TextInputLayout(Context context) {
        super(context);
    }

    public static class EndLayout {
        public View endIconView;
    }
}
