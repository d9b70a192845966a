// Stand-in for material's BottomSheetBehavior: drag helper (mViewDragHelper), state (mState) and its setter setStateInternal; no job reaches it.
package com.google.android.material.bottomsheet;

import drag.DragHelper;

public class BottomSheetBehavior {
    public DragHelper mViewDragHelper;
    public int mState;

    /**
     * Only stores the state; material's BottomSheetBehavior also tells its registered callbacks.
     */
    public void setStateInternal(int state) {
        mState = state;
    }
}
