// Stand-in for appcompat's SearchView.SearchAutoComplete (a top-level class under the name DispatchRunnable imports): its show-keyboard flag mHasPendingShowSoftInputRequest.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class SearchView$SearchAutoComplete extends AutoCompleteTextView {
    public boolean mHasPendingShowSoftInputRequest;

    public SearchView$SearchAutoComplete(Context context) {
        super(context);
    }
}
