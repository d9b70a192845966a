// Stand-in for androidx core's OnApplyWindowInsetsListener.
package I;

import android.view.View;

public interface q_2 {
    w0_2 c(View view, w0_2 insets);
}
