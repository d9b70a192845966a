// Stand-in for appcompat's AppCompatSpinner.DropdownPopup: its spinner and adapter; no job reaches it.
package app.gate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.Spinner;

public class SpinnerPopup extends ListPopup {
    public Spinner spinner;
    public ListAdapter adapter;

    public SpinnerPopup(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
}
