// Stand-in for appcompat's MenuPresenter interface, with the methods ToolbarMenuPresenter implements.
package androidx.appcompat.view.menu;

import android.content.Context;

import app.menu.MenuBuilder;
import app.menu.MenuItemImpl;

public interface MenuPresenter {
    void a(MenuBuilder menu, boolean closeAllMenus);

    boolean c(MenuItemImpl item);

    boolean d();

    void e(Context context, MenuBuilder menu);

    boolean h(MenuItemImpl item);

    void i();

    boolean j(SubMenuBuilder subMenu);
}
