// Stand-in for androidx.activity's ComponentActivity: its bridge to the Activity's super.onBackPressed (superOnBackPressed) only; no job reaches it.
package androidx.activity;

public class ComponentActivity {
    public static void superOnBackPressed(ComponentActivity activity) {
    }
}
