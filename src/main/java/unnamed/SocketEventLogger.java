/*
 * Logs socket events as debug messages through six shared instances, one per event code. Joining,
 * already-in-game, error and connect-error print args[0], disconnect prints a fixed line, and
 * IGNORED does nothing.
 */
package unnamed;

import android.util.Log;

import io.socket.emitter.Emitter;

public final class SocketEventLogger implements Emitter.Listener {
    public static final SocketEventLogger JOINING_GAME = new SocketEventLogger(0);
    public static final SocketEventLogger ALREADY_IN_GAME = new SocketEventLogger(1);
    public static final SocketEventLogger ERROR = new SocketEventLogger(2);
    public static final SocketEventLogger CONNECT_ERROR = new SocketEventLogger(3);
    /**
     * Code 4 returns without logging, so its args are never read.
     */
    public static final SocketEventLogger IGNORED = new SocketEventLogger(4);
    public static final SocketEventLogger DISCONNECT = new SocketEventLogger(5);
    // Selects which event this instance logs
    public final int event;

    public SocketEventLogger(int event) {
        this.event = event;
    }

    @Override
    public final void call(Object... args) {
        int code = this.event;
        if (code == 0) {
            // Codes 0 to 3 read args[0], so those events need at least one argument; codes 2 and 3
            // also call toString on it, so a null argument throws there.
            Log.d("!!!", "Joining the following game: " + args[0]);
        } else if (code == 1) {
            Log.d("!!!", "You are already in an Existing Game: " + args[0]);
        } else if (code == 2) {
            Log.d("!!!!", "!!!!!! ERROR " + args[0].toString());
        } else if (code == 3) {
            Log.d("!!!!", "!!!!!! EVENT_CONNECT_ERROR " + args[0].toString());
        } else if (code == 4) {
            return;
        } else if (code == 5) {
            Log.d("!!!!", "!!!!!! EVENT_DISCONNECT");
        } else {
            throw null;
        }
    }
}
