package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable by its resource name.
 */
public final class DrawableFactory {

    /** The drawable of that name in the app's resources; a missing name throws. */
    public static Drawable createDrawable(Context context, String name) {
        // An unknown name gives identifier 0, and getDrawable(0) throws
        // Resources.NotFoundException.
        return context.getDrawable(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }
}
