// Stand-in for the Play services measurement logger (outside code, not served): writes to the
// Android log.
package measurement.internal;

import android.util.Log;

public class MeasurementLogger {
    public final Channel infoLogger = new Channel(Log.INFO);

    public static final class Channel {
        private final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Measurement", message);
        }
    }
}
