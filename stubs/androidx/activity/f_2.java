// Stand-in for an unidentified androidx.activity type (constructor parameter of TaskRunner kind 1; type only).
package androidx.activity;

public class f_2 {
}
