package app.messages;

import unnamed.LoginResultListener;
import unnamed.SocketEventHandler;
import unnamed.SocketEventLogger;

import android.content.Context;

import app.game.util.GameUtils;

import io.socket.client.IO;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URI;

import org.tallevex.fenlelia.R;

import com.google.firebase.auth.FirebaseUser;

import io.socket.client.Socket;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.tallevex.fenlelia.profile.UserInfo;

public final class AuthManager {
    /**
     * getInstance reads this Lazy, whose initializer is SessionInit, so all callers share
     * SessionHolder's one object.
     */
    public static final Lazy instanceLazy = LazyKt.lazy(SessionInit.INSTANCE);

    public Socket gameClient;
    public LoginListener listener;
    public boolean loggedIn;
    public static int attempts = 1;

    public AuthManager(DefaultConstructorMarker marker) {
    }

    public static final AuthManager getInstance() {
        return (AuthManager) instanceLazy.getValue();
    }

    /**
     * True only when a gameClient exists, its connected flag is set, and loggedIn is true. A null client
     * always counts as not ready.
     */
    public final boolean isReady() {
        boolean connected;
        checkConnection: {
            Socket client = this.gameClient;
            if (client != null) {
                if (client.connected()) {
                    connected = true;
                    break checkConnection;
                }
            }

            connected = false;
        }

        if (connected) {
            if (this.loggedIn) {
                return true;
            }
        }

        return false;
    }

    /**
     * Creates gameClient and connects it, once, at the app's start (and again in reconnect): to the
     * game server address of the settings, or to the developer host while the developer-host switch
     * is on. The server's events are handed to SocketEventHandler and SocketEventLogger; socket.io
     * reconnects on its own, and each connect logs a signed-in user in (onConnected).
     */
    public final void connect(Context context) {
        if (this.gameClient != null) {
            return;
        }
        String address = context.getString(GameUtils.isDeveloperHostEnabled(context) ? R.string.developer_server_url : R.string.game_server_url);
        IO.Options options = new IO.Options();
        // The websocket from the start: an event sent while polling is being upgraded can be lost.
        options.transports = new String[]{WebSocket.NAME};
        Socket client = IO.socket(URI.create(address), options);
        client.on(Socket.EVENT_CONNECT, new SocketEventHandler(0, this));
        client.on("PLAYER_JOINED", new SocketEventHandler(1, this));
        client.on("GAME_ENDED", new SocketEventHandler(2, this));
        client.on("NEW_STEP", new SocketEventHandler(3, this));
        client.on("NEW_EMOJI", new SocketEventHandler(4, this));
        client.on("JOINING_GAME", SocketEventLogger.JOINING_GAME);
        client.on("ALREADY_IN_GAME", SocketEventLogger.ALREADY_IN_GAME);
        client.on("ERROR", SocketEventLogger.ERROR);
        client.on(Socket.EVENT_CONNECT_ERROR, SocketEventLogger.CONNECT_ERROR);
        client.on("IGNORED", SocketEventLogger.IGNORED);
        client.on(Socket.EVENT_DISCONNECT, SocketEventLogger.DISCONNECT);
        this.gameClient = client;
        client.connect();
    }

    /**
     * Closes gameClient and connects anew, to the address that the developer-host switch now picks.
     */
    public final void reconnect(Context context) {
        if (this.gameClient != null) {
            this.gameClient.close();
            this.gameClient = null;
        }
        this.loggedIn = false;
        connect(context);
    }

    /**
     * Called when gameClient connects: a signed-in user is logged in to the game server at once.
     */
    public final void onConnected() {
        login();
    }

    /**
     * Sends LOGIN_WITH_TOKEN only when UserInfo reports a logged-in user and gameClient is
     * non-null. Otherwise it sends nothing.
     */
    public final void login() {
        String uid;
        resolveUid: {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
            FirebaseUser user = auth.getCurrentUser();
            if (user != null) {
                uid = user.getUid();
                if (uid != null) {
                    break resolveUid;
                }
            }

            // If there is no current Firebase user, or its uid is null, the request carries an
            // empty uid.
            uid = "";
        }

        Intrinsics.checkNotNullExpressionValue(uid, "user?.uid ?: \"\"");
        boolean userLoggedIn = UserInfo.Companion.getInstance().isLoggedIn();

        if (userLoggedIn) {
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            Intrinsics.checkNotNullExpressionValue(instanceId, "FirebaseInstanceId.getInstance()");
            String token = instanceId.getToken();
            Socket client = this.gameClient;
            if (client != null) {
                // The listener receives this manager, so the login result can be applied to it.
                client.emit("LOGIN_WITH_TOKEN", uid, token, new LoginResultListener(0, this));
            }
        }
    }
}
