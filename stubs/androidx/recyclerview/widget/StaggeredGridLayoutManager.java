// Stand-in for androidx StaggeredGridLayoutManager (checkForGaps only); no job reaches it.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public void checkForGaps() {
    }
}
