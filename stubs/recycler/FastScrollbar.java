// Stand-in for androidx RecyclerView's FastScroller: its animation state and fade animator only.
package recycler;

import android.animation.ValueAnimator;

public class FastScrollbar {
    public int animationState;
    public ValueAnimator fadeAnimator;
}
