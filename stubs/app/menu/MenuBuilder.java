// Stand-in for appcompat's MenuBuilder: its item list only; no job reaches it.
package app.menu;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    public final List<MenuItemImpl> f = new ArrayList<>();

    public MenuItemImpl getItem(int index) {
        return f.get(index);
    }

    public boolean d(MenuItemImpl item) {
        return false;
    }

    public void p(boolean structureChanged) {
    }
}
