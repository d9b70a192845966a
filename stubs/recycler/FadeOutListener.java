// Stand-in for the remove-animation listener of androidx DefaultItemAnimator; keeps its arguments, does nothing.
package recycler;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class FadeOutListener extends AnimatorListenerAdapter {
    public final BatchRowAnimator animator;
    public final RowHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public FadeOutListener(BatchRowAnimator animator, RowHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }
}
