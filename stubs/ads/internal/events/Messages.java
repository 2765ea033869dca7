// Stand-in for a merged holder of library helpers (R8 output of served libraries): each member
// hands on to Guava, except positionIndexMessage, whose Guava original is private.
package ads.internal.events;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.Futures;

public final class Messages {
    private Messages() {
    }

    public static <T> FutureResult<T> immediateFuture(T value) {
        return new FutureResult<>(Futures.immediateFuture(value));
    }

    public static <T> T checkNotNull(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }

    /** The message for an index outside 0..size. */
    public static String positionIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
