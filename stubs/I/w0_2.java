// Stand-in for androidx core's WindowInsetsCompat: top inset (d) and its impl (a) with the consumed flag (m).
package I;

public class w0_2 {
    public int top;
    public final Impl a = new Impl();

    public int d() {
        return top;
    }

    public static class Impl {
        public boolean consumed;

        public boolean m() {
            return consumed;
        }
    }
}
