package util;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

/**
 * Small view and preference helpers shared by the screens.
 */
public final class Animations {

    /** Sets the text colour from a colour resource id (the id itself is not an ARGB value). */
    public static void setTextColor(Context context, int colorRes, TextView view) {
        // An unknown resource id throws Resources.NotFoundException.
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    /** Stores one boolean and writes it at once. */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // commit() writes synchronously on the calling thread, and its result is ignored.
        prefs.edit().putBoolean(key, value).commit();
    }

    /** Starts a fade to alpha; the caller sets the listener on the returned animator. */
    public static ViewPropertyAnimator fadeTo(View view, float alpha, long duration) {
        // Any listener set earlier on the view's animator stays unless the caller replaces it.
        return view.animate().alpha(alpha).setDuration(duration);
    }

    /** Starts a fade to alpha with the given listener (null clears an earlier one). */
    public static void animateViewAlpha(View view, float alpha, long duration, Animator.AnimatorListener listener) {
        view.animate().alpha(alpha).setDuration(duration).setListener(listener);
    }
}
