// Stand-in for datatransport's Logging: error forwards to android.util.Log.
package logging;

import android.util.Log;

public class Logger {
    public static void error(String tag, String message, Throwable failure) {
        Log.e(tag, message, failure);
    }
}
