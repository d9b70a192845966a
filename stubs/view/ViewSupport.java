// Stand-in for androidx core's ViewCompat: its static view map, read into unused locals.
package view;

import java.util.WeakHashMap;

public class ViewSupport {
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();
}
