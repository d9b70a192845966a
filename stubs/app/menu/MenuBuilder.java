// Stand-in for appcompat's MenuBuilder: its item list only; no job reaches it.
package app.menu;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    public final List<MenuItemImpl> mItems = new ArrayList<>();

    public MenuItemImpl getItem(int index) {
        return mItems.get(index);
    }

    /**
     * Always false here; appcompat's MenuBuilder asks its presenters to collapse the action view.
     */
    public boolean collapseItemActionView(MenuItemImpl item) {
        return false;
    }

    public void onItemsChanged(boolean structureChanged) {
    }
}
