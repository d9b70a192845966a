// Stand-in for appcompat's MenuItemImpl: action-view-expanded flag (C), owning menu (n) and action view.
package app.menu;

import android.view.View;

public class MenuItemImpl {
    public boolean C;
    public MenuBuilder n;
    public View actionView;

    public View getActionView() {
        return actionView;
    }
}
