// Stand-in for an unidentified androidx.activity type, named by its use: the callback parameter of TaskRunner kind 1, which takes a result code (type only).
package androidx.activity;

public class ResultCallback {
}
