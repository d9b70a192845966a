package helpers;

/**
 * Star rating of a score.
 */
public final class StarRating {

    /**
     * Drawable name of the star-rating image for a score percentage, with the tiers of CardAdapter:
     * below 40 no star, below 60 one, below 100 two, 100 three.
     */
    public static String ratingDrawable(int percent) {
        // Example: 99 gives two stars; only 100 or more gives three. A negative percentage gives
        // none.
        if (percent < 40) return "a_easy_stars0";
        if (percent < 60) return "a_easy_stars1";
        if (percent < 100) return "a_easy_stars2";
        return "a_easy_stars3";
    }
}
