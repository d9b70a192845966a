/*
 * Turns a finger held near the top or bottom edge of a ListView into continuous scrolling. onTouch
 * converts each down or move position into a signed target velocity per axis through
 * computeScrollVelocity and computeEdgeWeight. It stores those velocities in the shared
 * ScrollState and, once canScroll agrees, starts a DispatchRunnable with id 0 that scrolls the
 * list frame by frame and reposts itself. Up and cancel call requestStop, which sets a ramp-down
 * window in that same state; the runnable checks the window and ends itself.
 */
package app.ui.scroll;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

public final class AutoScroller implements View.OnTouchListener {
    /**
     * Used as activationDelay, so the first scroll of a gesture waits as long as a tap would.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    /**
     * True once a gesture has started or scheduled its first scroll, so later starts in the same
     * gesture run at once; reset on each ACTION_DOWN.
     */
    public boolean alreadyDelayed;
    public final int edgeType;
    public final int activationDelay;
    public final float[] maximumEdges;
    /**
     * Set when a scroll is requested and cleared by the runnable's first frame, which then stamps
     * the start time; requestStop checks it to drop a scroll that never began.
     */
    public boolean needsStart;
    public final float[] relativeEdges;
    public final float[] maximumVelocity;
    public final float[] relativeVelocity;
    public final float[] minimumVelocity;
    /**
     * Shared with DispatchRunnable: onTouch writes the target velocities, requestStop writes the
     * stop fields, and the runnable reads both.
     */
    public final ScrollState state;
    public final ListView listView;
    public final View view;
    public DispatchRunnable scrollRunnable;
    /**
     * True from the moment a scroll is requested until the runnable ends it, which keeps onTouch
     * from starting a second one.
     */
    public boolean animating;
    public final AccelerateInterpolator interpolator;
    public boolean sendCancel;
    /**
     * Starts false, so onTouch returns at once until a caller enables it.
     */
    public boolean enabled;

    public AutoScroller(ListView listView) {
        super();
        ScrollState newState = new ScrollState();

        // stopTime -1 means not stopping, and lastTime 0 is the value the runnable refuses to
        // compute a delta from.
        newState.startTime = Long.MIN_VALUE;
        newState.stopTime = -1L;
        newState.lastTime = 0L;
        this.state = newState;
        this.interpolator = new AccelerateInterpolator();
        this.relativeEdges = new float[]{0.0f, 0.0f};
        this.maximumEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.relativeVelocity = new float[]{0.0f, 0.0f};
        this.minimumVelocity = new float[]{0.0f, 0.0f};
        this.maximumVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.view = listView;
        float density = Resources.getSystem().getDisplayMetrics().density;

        // The density-scaled value is rounded to whole pixels and divided by 1000, giving pixels
        // per millisecond because the runnable multiplies it by elapsed milliseconds. At density
        // 2.0 the maximum is 3150 / 1000 = 3.15 and the minimum below is 630 / 1000 = 0.63.
        float maxVelocity = (int) (1575 * density + 0.5f) / 1000.0f;
        this.maximumVelocity[0] = maxVelocity;
        this.maximumVelocity[1] = maxVelocity;
        float minVelocity = (int) (315 * density + 0.5f) / 1000.0f;
        this.minimumVelocity[0] = minVelocity;
        this.minimumVelocity[1] = minVelocity;
        this.edgeType = 1;
        this.maximumEdges[0] = Float.MAX_VALUE;
        this.maximumEdges[1] = Float.MAX_VALUE;
        this.relativeEdges[0] = 0.2f;
        this.relativeEdges[1] = 0.2f;
        this.relativeVelocity[0] = 0.001f;
        this.relativeVelocity[1] = 0.001f;
        this.activationDelay = tapTimeout;

        this.state.rampUpDuration = 500;
        this.state.rampDownDuration = 500;
        this.listView = listView;
    }

    /**
     * A NaN value fails both comparisons and is returned unchanged.
     */
    public static float clamp(float value, float min, float max) {
        float result = min;

        if (value > max) {
            result = max;
        } else if (value < min) {
            // below the range: result stays at min
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Returns a signed velocity for axis 0 (x) or 1 (y): negative near the start edge, positive
     * near the end edge, zero between them. Example: srcSize 1000 gives a 200 px zone, and
     * coordinate 950 weights the end edge 1 - 50/200 = 0.75. The interpolator turns that into
     * 0.5625, and dstSize 1000 gives a target of 1.0. The product, 0.5625, is raised to the 0.63
     * minimum at density 2.0.
     */
    public final float computeScrollVelocity(int axis, float coordinate, float srcSize, float dstSize) {
        float edgeSize = srcSize * this.relativeEdges[axis];
        float clampedEdge = clamp(edgeSize, 0.0f, this.maximumEdges[axis]);
        float startWeight = computeEdgeWeight(coordinate, clampedEdge);
        float endWeight = computeEdgeWeight(srcSize - coordinate, clampedEdge);
        float weightDelta = endWeight - startWeight;

        float interpolation;

        if (weightDelta < 0.0f) {
            interpolation = -this.interpolator.getInterpolation(-weightDelta);
        } else if (!(weightDelta > 0.0f)) {
            interpolation = 0.0f;
        } else {
            interpolation = this.interpolator.getInterpolation(weightDelta);
        }
        float strength = clamp(interpolation, -1.0f, 1.0f);
        if (strength == 0.0f) {
            return 0.0f;
        }
        float velocityFactor = this.relativeVelocity[axis];
        float minimum = this.minimumVelocity[axis];
        float maximum = this.maximumVelocity[axis];
        float targetVelocity = velocityFactor * dstSize;
        return strength > 0.0f ? clamp(targetVelocity * strength, minimum, maximum) : -clamp((-strength) * targetVelocity, minimum, maximum);
    }

    /**
     * With edgeType 1, weight falls linearly from 1 at the edge to 0 at the zone border. A
     * negative distance means the finger is outside the view; it keeps full weight only while
     * already animating, so scrolling can continue from outside but cannot start there. A zero
     * edge size returns 0 before any division.
     */
    public final float computeEdgeWeight(float distance, float edgeSize) {
        if (edgeSize == 0.0f) {
            return 0.0f;
        }
        int type = this.edgeType;
        if (type == 0 || type == 1) {
            if (distance < edgeSize) {
                if (distance >= 0.0f) {
                    return 1.0f - (distance / edgeSize);
                } else if (this.animating && type == 1) {
                    return 1.0f;
                }
            }
            return 0.0f;
        }
        if (type != 2 || distance >= 0.0f) {
            return 0.0f;
        }
        return distance / (-edgeSize);
    }

    /**
     * Before the first frame has run, clearing animating is enough, because that frame then does
     * nothing. Otherwise the ramp-down lasts as long as the scroll has run, capped at
     * rampDownDuration: stopping 200 ms in gives 200, and stopping after 2 s gives 500.
     */
    public final void requestStop() {
        if (this.needsStart) {
            this.animating = false;
            return;
        }
        ScrollState scrollState = this.state;
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (currentTime - scrollState.startTime);
        int rampDown = scrollState.rampDownDuration;
        if (elapsed > rampDown) {
            elapsed = rampDown;
        } else if (elapsed < 0) {
            elapsed = 0;
        }
        scrollState.effectiveRampDown = elapsed;
        scrollState.stopValue = scrollState.getValueAt(currentTime);
        scrollState.stopTime = currentTime;
    }

    /**
     * Only the vertical velocity is checked, and its sign gives the direction. A zero velocity
     * divides 0 by 0, and the resulting NaN casts to int 0, so the method returns false, as it
     * does for an empty list.
     */
    public final boolean canScroll() {
        ScrollState scrollState = this.state;
        int direction = (int) (scrollState.targetVelocityY / Math.abs(scrollState.targetVelocityY));
        if (direction != 0) {
            ListView listView = this.listView;
            int count = listView.getCount();
            if (count != 0) {
                int childCount = listView.getChildCount();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int lastVisibleEnd = firstVisiblePosition + childCount;
                // Downward scrolling ends when the last item is on screen with its bottom inside
                // the list. Upward scrolling ends when position 0 is first and its top is at or
                // below 0.
                if (direction > 0) {
                    if (lastVisibleEnd >= count && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight()) {
                        return false;
                    }
                } else if (direction < 0 && (firstVisiblePosition <= 0 && listView.getChildAt(0).getTop() >= 0)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, so the list still receives every event and handles taps and manual
     * scrolling itself.
     */
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // ACTION_DOWN and ACTION_MOVE fall through to the velocity update, UP and CANCEL request a
        // stop, and every other action is ignored.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP) {
                requestStop();
                return false;
            }
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
                requestStop();
                return false;
            }
        } else {
            // A new gesture re-arms the one-shot cancel and the activation delay.
            this.sendCancel = true;
            this.alreadyDelayed = false;
        }
        View targetView = this.view;
        float velocityX = computeScrollVelocity(0, motionEvent.getX(), view.getWidth(), targetView.getWidth());
        float velocityY = computeScrollVelocity(1, motionEvent.getY(), view.getHeight(), targetView.getHeight());
        ScrollState scrollState = this.state;
        scrollState.targetVelocityX = velocityX;
        scrollState.targetVelocityY = velocityY;
        // When a scroll is already running, the new velocities are just picked up by its next
        // frames.
        if (!this.animating && canScroll()) {
            if (this.scrollRunnable == null) {
                this.scrollRunnable = new DispatchRunnable(0, this);
            }
            this.animating = true;
            this.needsStart = true;
            int delay;
            // The first start in a gesture is delayed by the tap timeout; a restart later in the
            // same gesture runs its first frame immediately.
            if (this.alreadyDelayed || (delay = this.activationDelay) <= 0) {
                this.scrollRunnable.run();
            } else {
                targetView.postOnAnimationDelayed(this.scrollRunnable, delay);
            }
            this.alreadyDelayed = true;
        }
        return false;
    }
}
