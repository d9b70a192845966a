// Stand-in for appcompat's MenuItemImpl: action-view-expanded flag (mIsActionViewExpanded), owning menu (mMenu) and action view.
package app.menu;

import android.view.View;

public class MenuItemImpl {
    public boolean mIsActionViewExpanded;
    public MenuBuilder mMenu;
    public View actionView;

    public View getActionView() {
        return actionView;
    }
}
