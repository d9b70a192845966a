// Stand-in for the global-layout listener of appcompat's AppCompatSpinner.DropdownPopup (type only).
package app.menu;

import android.view.ViewTreeObserver;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
    }
}
