// Stand-in for appcompat's DropDownListView: a ListView with a pending action; no job reaches it.
package app.gate;

import android.content.Context;
import android.widget.ListView;

public class DropDownListBase extends ListView {
    public Runnable pendingAction;

    public DropDownListBase(Context context, boolean z) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
