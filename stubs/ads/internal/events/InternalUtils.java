// Stand-in for the ads SDK's renamed Dagger null check: Guava's Preconditions.checkNotNull
// (served), as Messages.checkNotNull is.
package ads.internal.events;

import com.google.common.base.Preconditions;

public final class InternalUtils {
    private InternalUtils() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
