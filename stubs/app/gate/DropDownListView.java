// Stand-in for appcompat's MenuPopupWindow.MenuDropDownListView: stores its hover listener; no job reaches it.
package app.gate;

import android.content.Context;

public class DropDownListView extends DropDownListBase {
    public MenuItemHoverListener hoverListener;

    public DropDownListView(Context context, boolean z) {
        super(context, z);
    }

    public void setHoverListener(MenuItemHoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }
}
