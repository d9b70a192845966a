/*
 * Removes a global layout listener from the spinner's view tree when its popup closes, so that
 * listener stops firing after dismissal.
 */
package app.gate;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import app.menu.PopupLayoutListener;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SpinnerPopup spinnerPopup;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public PopupDismissListener(app.gate.SpinnerPopup spinnerPopup, PopupLayoutListener popupLayoutListener) {
        this.spinnerPopup = spinnerPopup;
        this.layoutListener = popupLayoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = spinnerPopup.spinner.getViewTreeObserver();
        // Removal is skipped when no observer is returned.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
        }
    }
}
