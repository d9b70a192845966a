// Stand-in for material's BottomSheetBehavior: drag helper (M), state (L) and its setter C; no job reaches it.
package com.google.android.material.bottomsheet;

import drag.DragHelper;

public class BottomSheetBehavior {
    public DragHelper M;
    public int L;

    public void C(int state) {
        L = state;
    }
}
