// Stand-in for appcompat's ActionMenuPresenter (showOverflowMenu only); no job reaches it.
package ui;

public class OverflowPresenter {
    /**
     * Shows nothing here, unlike ActionMenuPresenter.showOverflowMenu, which opens the overflow
     * popup.
     */
    public void openOverflow() {
    }
}
