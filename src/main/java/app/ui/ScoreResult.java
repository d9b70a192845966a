package app.ui;

/**
 * A points score ranked against the rank arrays: rankPoints[i] is the least score of rank i, whose
 * title is titles[i] and whose badge drawable is badges[i]. Shown by the result dialogs of
 * VCWordGuess (WordGuessRunnable), VCMemoryGame (MemoryGameTask) and VCMiriRia (CourseResultTask).
 */
public final class ScoreResult {
    /** Score after this round, bonus included. */
    public final int points;
    /** Number shown beside the rank title, as given. */
    public final int total;
    public final String title;
    public final String badge;
    /** This round reached a higher rank than the score before it. */
    public final boolean newAchievement;
    /** Shows the "increase" arrow, as given. */
    public final boolean improved;

    public ScoreResult(int previousPoints, int currentPoints, int bonus, String[] titles, String[] badges, int[] rankPoints, boolean improved, int total) {
        points = currentPoints + bonus;
        // For example, rankPoints {0, 100, 250} puts 99 at rank 0, 120 at rank 1 and 250 at rank
        // 2.
        int rank = rankOf(points, rankPoints);
        // titles and badges need an entry for every rank up to rankPoints.length - 1, and at least
        // one.
        title = titles[rank];
        badge = badges[rank];
        // The previous score is ranked without a bonus.
        newAchievement = rank > rankOf(previousPoints, rankPoints);
        this.improved = improved;
        this.total = total;
    }

    private static int rankOf(int score, int[] rankPoints) {
        int rank = 0;
        // rankPoints[0] is never compared, so any score, even a negative one, reaches at least
        // rank 0. Counting stops at the first threshold missed.
        while (rank + 1 < rankPoints.length && score >= rankPoints[rank + 1]) {
            rank++;
        }
        return rank;
    }
}
