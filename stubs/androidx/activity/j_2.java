// Stand-in for androidx.activity's bridge to the Activity's super.onBackPressed (f); no job reaches it.
package androidx.activity;

public class j_2 {
    public static void f(j_2 activity) {
    }
}
