// Stand-in for the pager's page-change callback (state changed, slide, settled).
package app.gate;

public interface AnswerRowHolder {
    void onPanelStateChanged(int state);

    void onPanelSlide(int position, float offset);

    void onPanelSettled(int state);
}
