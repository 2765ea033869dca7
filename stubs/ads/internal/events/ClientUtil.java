// Stand-in for the ads SDK's client utilities (outside code, not served).
package ads.internal.events;

import java.util.UUID;

public final class ClientUtil {
    /** A new random session id. */
    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }
}
