// Stand-in for appcompat's CollapsibleActionViewWrapper: a view holding the wrapped CollapsibleActionView (a).
package i;

import android.content.Context;
import android.view.CollapsibleActionView;
import android.view.View;

public class r_2 extends View implements h.c_2 {
    public final CollapsibleActionView a;

    public r_2(Context context, CollapsibleActionView a) {
        super(context);
        this.a = a;
    }
}
