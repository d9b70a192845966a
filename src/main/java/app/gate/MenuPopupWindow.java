/*
 * A list popup for menus: each dropdown list it creates reports hover changes back to the popup,
 * which passes them on to an optional callback. A reflective handle to PopupWindow's setTouchModal
 * is looked up once when the class loads.
 */
package app.gate;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.PopupWindow;

import app.menu.MenuBuilder;
import app.menu.MenuItemImpl;

import java.lang.reflect.Method;

public final class MenuPopupWindow extends ListPopup implements MenuItemHoverListener {

    /**
     * Stays null above API 28 or when the lookup fails, so any caller must check for null before
     * invoking it.
     */
    public static final Method setTouchModalMethod;

    // looked up reflectively; only resolved on API 28 and below
    static {
        Method method = null;
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            }
        } catch (NoSuchMethodException e) {
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }
        setTouchModalMethod = method;
    }

    /**
     * Hover events are dropped while this is null.
     */
    public MenuItemHoverListener callback;

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item) {
        MenuItemHoverListener menuItemHoverListener = this.callback;
        if (menuItemHoverListener != null) {
            menuItemHoverListener.onItemHoverEnter(menu, item);
        }
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItemImpl item) {
        MenuItemHoverListener menuItemHoverListener = this.callback;
        if (menuItemHoverListener != null) {
            menuItemHoverListener.onItemHoverExit(menu, item);
        }
    }

    /**
     * Each list created here registers this popup as its hover listener, which is how the two
     * relay methods above get called.
     */
    @Override
    public final DropDownListBase createDropDownList(Context context, boolean z) {
        DropDownListView dropDownListView = new DropDownListView(context, z);
        dropDownListView.setHoverListener(this);
        return dropDownListView;
    }

    public MenuPopupWindow(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
