// Stand-in for the font-request failure callback of androidx core (onCode gets the reason).
package callbacks;

public interface CodeCallback {
    void onCode(int code);
}
