// Stand-in for the remove-animation listener of androidx DefaultItemAnimator; does nothing.
package recycler;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class FadeOutListener extends AnimatorListenerAdapter {

    public FadeOutListener(BatchRowAnimator animator, RowHolder holder, ViewPropertyAnimator animation, View view) {
    }
}
