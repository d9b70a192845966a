// Stand-in for androidx GridLayoutManager.SpanSizeLookup: i(position) is the span size of that position.
package Y;

public abstract class r_2 {
    public abstract int i(int position);
}
