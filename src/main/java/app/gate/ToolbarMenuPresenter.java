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
    public app.menu.MenuItemImpl expandedItem;

    public ToolbarMenuPresenter(Toolbar toolbar){
        this.toolbar=toolbar;
    }

    @Override public final void a(app.menu.MenuBuilder menu, boolean closeAllMenus) {
    }

    @Override public final boolean c(app.menu.MenuItemImpl item) {
        Toolbar toolbar = this.toolbar;
        View actionView=toolbar.i;
        if (actionView instanceof CollapsibleActionView) {
            ((CollapsibleActionViewWrapper) actionView).mWrappedView.onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.i);
        toolbar.removeView(toolbar.h);
        toolbar.i=null;
        final ArrayList<View> hiddenViews = toolbar.E;
        // E holds the hidden children in reverse, because h removed them from the end. Reading E
        // backwards re-adds them in their original order: E=[C,B,A] adds A, B, C.
        for (int i = hiddenViews.size() - 1; i >= 0; i--) {
            toolbar.addView(hiddenViews.get(i));
        }
        hiddenViews.clear();
        expandedItem=null;
        toolbar.requestLayout();
        item.C=false;
        item.n.p(false);
        toolbar.u();
        return true;
    }

    @Override public final boolean d() {
        return false;
    }

    @Override public final void e(Context ctx, app.menu.MenuBuilder menu) {
        app.menu.MenuBuilder previousMenu = this.menu;
        if (previousMenu != null) {
            app.menu.MenuItemImpl expandedItem = this.expandedItem;
            if (expandedItem != null) {
                previousMenu.d(expandedItem);
            }
        }
        this.menu=menu;
    }

    /**
     * Expands item by putting toolbar.h and the item's action view into the toolbar, then moving
     * every other child except toolbar.a into E.
     */
    @Override public final boolean h(app.menu.MenuItemImpl item) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        ViewParent parent = toolbar.h.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.h);
            }
            toolbar.addView(toolbar.h);
        }
        View actionView=item.getActionView();
        toolbar.i=actionView;
        this.expandedItem=item;
        ViewParent actionViewParent = actionView.getParent();
        if (actionViewParent != toolbar) {
            if (actionViewParent instanceof ViewGroup) {
                ((ViewGroup) actionViewParent).removeView(toolbar.i);
            }
            Toolbar.LayoutParams lp = Toolbar.h();
            // Start-aligned horizontally. Only the vertical gravity bits (mask 0x70) of toolbar.n
            // are kept, so n=0x11 gives 0x10.
            lp.gravity = Gravity.START | (toolbar.n & Gravity.VERTICAL_GRAVITY_MASK);
            // mViewType=2 is what the hiding loop below keeps, so the action view is never moved to E.
            lp.mViewType=2;
            toolbar.i.setLayoutParams(lp);
            toolbar.addView(toolbar.i);
        }
        // Walks from the end so that removeViewAt does not shift indices still to be visited.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            View child = toolbar.getChildAt(i);
            if (((Toolbar.LayoutParams) child.getLayoutParams()).mViewType != 2 && child != toolbar.a) {
                toolbar.removeViewAt(i);
                toolbar.E.add(child);
            }
        }
        toolbar.requestLayout();
        item.C=true;
        item.n.p(false);
        View av=toolbar.i;
        if (av instanceof CollapsibleActionView) {
            ((CollapsibleActionViewWrapper) av).mWrappedView.onActionViewExpanded();
        }
        toolbar.u();
        return true;
    }

    /**
     * Collapses the expanded item when it is no longer among the current menu's items, or when
     * there is no menu.
     */
    @Override public final void i() {
        if (expandedItem != null) {
            app.menu.MenuBuilder currentMenu = this.menu;
            if (currentMenu != null) {
                int itemCount = currentMenu.f.size();
                for (int i = 0; i < itemCount; i++) {
                    if (this.menu.getItem(i) == expandedItem) {
                        return;
                    }
                }
            }
            c(expandedItem);
        }
    }

    @Override public final boolean j(SubMenuBuilder subMenu) {
        return false;
    }
}
