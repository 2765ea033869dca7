// Stand-in for the ads SDK's listener service (outside code, not served): its client keeps the
// listeners registered with it.
package ads.internal.events;

import java.util.ArrayList;
import java.util.List;

public class ListenerService {
    public final Client client = new Client();

    public static final class Client {
        public final List<RemoteListener> listeners = new ArrayList<>();

        public synchronized void register(RemoteListener listener) {
            listeners.add(listener);
        }
    }
}
