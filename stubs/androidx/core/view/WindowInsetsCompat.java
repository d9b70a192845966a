// Stand-in for androidx core's WindowInsetsCompat: top inset (getSystemWindowInsetTop) and its impl (mImpl) with the consumed flag (isConsumed).
package androidx.core.view;

public class WindowInsetsCompat {
    public int top;
    public final Impl mImpl = new Impl();

    public int getSystemWindowInsetTop() {
        return top;
    }

    public static class Impl {
        public boolean consumed;

        public boolean isConsumed() {
            return consumed;
        }
    }
}
