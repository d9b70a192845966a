package common;

/**
 * String joining helpers.
 */
public final class Helpers {

    public static String concat(String first, String second) {
        // Plain concatenation: a null argument becomes the text "null".
        return first + second;
    }

    /** Appends both strings to the builder and returns its whole text. */
    public static String appendToString(StringBuilder builder, String first, String second) {
        // Mutates the builder; the result includes whatever text it held before.
        return builder.append(first).append(second).toString();
    }
}
