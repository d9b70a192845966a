// Stand-in for material's MaterialAutoCompleteTextView: its list popup and the selected item; no job reaches it.
package app.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import app.gate.ListPopup;

public class DropdownSpinner extends AutoCompleteTextView {
    public ListPopup listPopup;
    public Object selectedItem;

    public DropdownSpinner(Context context) {
        super(context);
    }

    public static void selectItem(DropdownSpinner spinner, Object item) {
        spinner.selectedItem = item;
    }
}
