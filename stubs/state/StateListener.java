// Stand-in for an unidentified library callback taking a state code (TaskRunner's default kind).
package state;

public interface StateListener {
    void onStateChanged(int state);
}
