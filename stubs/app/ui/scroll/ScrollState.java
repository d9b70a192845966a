// Stand-in for androidx core's AutoScrollHelper.ClampedScroller: ramp times and velocities as plain state; AutoScroller is never built.
package app.ui.scroll;

public class ScrollState {
    public long startTime;
    public long stopTime;
    public long lastTime;
    public float stopValue;
    public int effectiveRampDown;
    public float targetVelocityX;
    public float targetVelocityY;
    public int rampUpDuration;
    public int rampDownDuration;

    /** No ramp is computed here: the value is the stored stopValue. */
    public float getValueAt(long time) {
        return stopValue;
    }
}
