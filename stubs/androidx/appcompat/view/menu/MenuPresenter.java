// Stand-in for appcompat's MenuPresenter interface, with the methods ToolbarMenuPresenter implements.
package androidx.appcompat.view.menu;

import android.content.Context;

import app.menu.MenuBuilder;
import app.menu.MenuItemImpl;

public interface MenuPresenter {
    void onCloseMenu(MenuBuilder menu, boolean closeAllMenus);

    /**
     * In appcompat this also takes the owning MenuBuilder first.
     */
    boolean collapseItemActionView(MenuItemImpl item);

    boolean flagActionItems();

    void initForMenu(Context context, MenuBuilder menu);

    boolean expandItemActionView(MenuItemImpl item);

    void updateMenuView();

    boolean onSubMenuSelected(SubMenuBuilder subMenu);
}
