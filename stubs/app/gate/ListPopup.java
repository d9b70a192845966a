// Stand-in for appcompat's ListPopupWindow: its popup window and drop-down list; no job reaches it.
package app.gate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class ListPopup {
    public final PopupWindow popup;
    public DropDownListBase dropDownList;

    public ListPopup(Context context, AttributeSet attributeSet, int i, int i2) {
        popup = new PopupWindow(context, attributeSet, i, i2);
    }

    public DropDownListBase createDropDownList(Context context, boolean z) {
        return new DropDownListBase(context, z);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
