// Stand-in for androidx core's Preconditions.checkNotNull.
package checks;

public class Checks {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
