// Stand-in for appcompat's MenuPresenter interface, with the methods ToolbarMenuPresenter implements.
package i;

import android.content.Context;

import app.menu.MenuBuilder;
import app.menu.MenuItemImpl;

public interface z_2 {
    void a(MenuBuilder menu, boolean closeAllMenus);

    boolean c(MenuItemImpl item);

    boolean d();

    void e(Context context, MenuBuilder menu);

    boolean h(MenuItemImpl item);

    void i();

    boolean j(F_2 subMenu);
}
