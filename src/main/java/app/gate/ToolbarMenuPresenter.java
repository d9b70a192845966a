/*
 * Lets a Toolbar show one menu item's action view in place of its usual children.
 * expandItemActionView attaches the collapse button and the action view, then moves every other
 * child except the menu view into toolbar.mHiddenViews; collapseItemActionView removes both views
 * and restores the hidden children. The expandedItem field records which item is open. initForMenu
 * uses it to collapse that item before switching menus, and updateMenuView uses it to collapse the
 * item once it is no longer in the menu.
 */
package app.gate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.view.CollapsibleActionView;
import androidx.appcompat.view.menu.CollapsibleActionViewWrapper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuPresenter {
    public final Toolbar toolbar;
    public app.menu.MenuBuilder menu;
    /**
     * Item whose action view is currently shown, or null. It is set by expandItemActionView and
     * cleared by collapseItemActionView.
     */
    public app.menu.MenuItemImpl expandedItem;

    public ToolbarMenuPresenter(Toolbar toolbar){
        this.toolbar=toolbar;
    }

    @Override public final void onCloseMenu(app.menu.MenuBuilder menu, boolean closeAllMenus) {
    }

    /**
     * Reverses expandItemActionView. It notifies the wrapped view that it collapsed, detaches the
     * action view and the collapse button, then restores the hidden children.
     */
    @Override public final boolean collapseItemActionView(app.menu.MenuItemImpl item) {
        Toolbar toolbar = this.toolbar;
        View actionView=toolbar.mExpandedActionView;
        if (actionView instanceof CollapsibleActionView) {
            ((CollapsibleActionViewWrapper) actionView).mWrappedView.onActionViewCollapsed();
        }
        // Both views are removed before the hidden children are re-added.
        toolbar.removeView(toolbar.mExpandedActionView);
        toolbar.removeView(toolbar.mCollapseButtonView);
        toolbar.mExpandedActionView=null;
        final ArrayList<View> hiddenViews = toolbar.mHiddenViews;
        // mHiddenViews holds the hidden children in reverse, because expandItemActionView removed them
        // from the end. Reading mHiddenViews backwards re-adds them in their original order:
        // mHiddenViews=[C,B,A] adds A, B, C.
        for (int i = hiddenViews.size() - 1; i >= 0; i--) {
            toolbar.addView(hiddenViews.get(i));
        }
        // Emptied so the next expand starts from an empty list and no child is re-added twice on a
        // later collapse.
        hiddenViews.clear();
        // Cleared here so that updateMenuView and initForMenu see no open item.
        expandedItem=null;
        toolbar.requestLayout();
        // The item's expanded flag is reset before its menu is told that its items changed.
        item.mIsActionViewExpanded=false;
        item.mMenu.onItemsChanged(false);
        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    /**
     * Returns false: this presenter does no action-item layout of its own.
     */
    @Override public final boolean flagActionItems() {
        return false;
    }

    @Override public final void initForMenu(Context ctx, app.menu.MenuBuilder menu) {
        app.menu.MenuBuilder previousMenu = this.menu;
        // Before the new menu is adopted, any item still expanded in the previous menu is
        // collapsed through that menu.
        if (previousMenu != null) {
            app.menu.MenuItemImpl expandedItem = this.expandedItem;
            if (expandedItem != null) {
                previousMenu.collapseItemActionView(expandedItem);
            }
        }
        this.menu=menu;
    }

    /**
     * Expands item by putting toolbar.h and the item's action view into the toolbar, then moving
     * every other child except toolbar.mMenuView into mHiddenViews.
     */
    @Override public final boolean expandItemActionView(app.menu.MenuItemImpl item) {
        Toolbar toolbar = this.toolbar;
        // Runs before mCollapseButtonView is read on the next line.
        toolbar.ensureCollapseButtonView();
        ViewParent parent = toolbar.mCollapseButtonView.getParent();
        // A view can have only one parent, so the collapse button is detached from any other
        // ViewGroup before addView. If it already sits in the toolbar, nothing moves.
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.mCollapseButtonView);
            }
            toolbar.addView(toolbar.mCollapseButtonView);
        }
        // The item must have an action view, because a null result would fail at getParent below.
        View actionView=item.getActionView();
        toolbar.mExpandedActionView=actionView;
        this.expandedItem=item;
        ViewParent actionViewParent = actionView.getParent();
        if (actionViewParent != toolbar) {
            if (actionViewParent instanceof ViewGroup) {
                ((ViewGroup) actionViewParent).removeView(toolbar.mExpandedActionView);
            }
            Toolbar.LayoutParams lp = Toolbar.defaultLayoutParams();
            // Start-aligned horizontally. Only the vertical gravity bits (mask 0x70) of toolbar.mButtonGravity
            // are kept, so mButtonGravity=0x11 gives 0x10.
            lp.gravity = Gravity.START | (toolbar.mButtonGravity & Gravity.VERTICAL_GRAVITY_MASK);
            // mViewType=2 is what the hiding loop below keeps, so the action view is never moved to mHiddenViews.
            lp.mViewType=2;
            toolbar.mExpandedActionView.setLayoutParams(lp);
            toolbar.addView(toolbar.mExpandedActionView);
        }
        // Walks from the last child down, so removeViewAt(i) never shifts a child that has not
        // been visited yet.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            View child = toolbar.getChildAt(i);
            if (((Toolbar.LayoutParams) child.getLayoutParams()).mViewType != 2 && child != toolbar.mMenuView) {
                toolbar.removeViewAt(i);
                toolbar.mHiddenViews.add(child);
            }
        }
        toolbar.requestLayout();
        // The flag is set and the menu notified only after the children have been rearranged and a
        // layout requested.
        item.mIsActionViewExpanded=true;
        item.mMenu.onItemsChanged(false);
        View av=toolbar.mExpandedActionView;
        if (av instanceof CollapsibleActionView) {
            ((CollapsibleActionViewWrapper) av).mWrappedView.onActionViewExpanded();
        }
        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override public final void updateMenuView() {
        // With nothing expanded there is nothing to check or collapse.
        if (expandedItem != null) {
            app.menu.MenuBuilder currentMenu = this.menu;
            if (currentMenu != null) {
                int itemCount = currentMenu.mItems.size();
                // Searches the menu for expandedItem by identity. Finding it means the item
                // survived the menu update, so it stays expanded.
                for (int i = 0; i < itemCount; i++) {
                    if (this.menu.getItem(i) == expandedItem) {
                        return;
                    }
                }
            }
            // Reached when there is no menu or the item is no longer in it. For example, a menu
            // rebuilt with three items, none of them expandedItem, gives no match and the view
            // collapses.
            collapseItemActionView(expandedItem);
        }
    }

    /**
     * Returns false, so submenu selection is not handled by this presenter.
     */
    @Override public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }
}
