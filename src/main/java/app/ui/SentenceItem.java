package app.ui;

/**
 * One example-sentence row of SentenceListAdapter.
 */
public final class SentenceItem {
    /**
     * These are plain fields with no logic, and each stays null until assigned.
     */
    public String sentence;
    public String translation;
    public String reading;
    public String transliteration;
}
