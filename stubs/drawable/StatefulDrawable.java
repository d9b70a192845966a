// Stand-in for androidx DrawableContainerCompat (its animate step, update); no job reaches it.
package drawable;

import android.graphics.drawable.Drawable;

public abstract class StatefulDrawable extends Drawable {
    public void update(boolean schedule) {
    }
}
