package org.tallevex.fenlelia.debug;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.gson.Gson;

import io.socket.client.Ack;
import io.socket.client.Socket;

import app.main.ViewIds;
import app.debug.lists.PlayersAdapterCoroutine;
import app.messages.AuthManager;

import java.util.HashMap;

import org.tallevex.fenlelia.R;
import org.tallevex.fenlelia.profile.PlayerInfo;

/**
 * Debug screen that lists every player the server reports.
 */
public final class PlayersActivity extends AppCompatActivity {
    public HashMap _$_findViewCache;

    /**
     * The request goes out from the constructor, before onCreate; without a game client nothing is
     * requested.
     */
    public PlayersActivity() {
        Socket socketClient = AuthManager.getInstance().gameClient;
        if (socketClient != null) {
            // Requests all players from the server and hands the parsed list to a coroutine
            socketClient.emit("DEBUG_ALL_PLAYERS", null, new Ack() {
                @Override
                public final void call(Object[] objArr) {
                    // The reply's first argument is JSON text for an array of player entries.
                    String data = objArr[0].toString();
                    Log.d("!!!!!!!!!", "DEBUG_ALL_GAMES " + data);
                    Object parsed = new Gson().fromJson(data, PlayerInfo[].class);
                    // The parsed list is handed to a coroutine for display instead of being used
                    // here.
                    BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayersAdapterCoroutine(PlayersActivity.this, (PlayerInfo[]) parsed, null));
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_games);
        ((Button) _$_findCachedViewById(ViewIds.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing only finishes this screen.
                PlayersActivity.this.finish();
            }
        });
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A missing view is cached as null and so looked up again next time.
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }
}
