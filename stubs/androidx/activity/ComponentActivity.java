// Stand-in for androidx.activity's ComponentActivity: its bridge to the Activity's super.onBackPressed (f) only; no job reaches it.
package androidx.activity;

public class ComponentActivity {
    public static void f(ComponentActivity activity) {
    }
}
