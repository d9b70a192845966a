// Stand-in for appcompat's MenuItemHoverListener.
package app.gate;

import app.menu.MenuBuilder;
import app.menu.MenuItemImpl;

public interface MenuItemHoverListener {
    /**
     * appcompat passes a plain MenuItem here.
     */
    void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item);

    void onItemHoverExit(MenuBuilder menu, MenuItemImpl item);
}
