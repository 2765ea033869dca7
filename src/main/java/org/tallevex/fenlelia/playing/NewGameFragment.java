/*
 * Shows the setup screen for a new card game and launches the game activity from the chosen
 * settings. onViewCreated labels the option bars, attaches listeners and hides the bet controls
 * for signed-out users. onResume then restores each control from default SharedPreferences and
 * applies a one-time "onlineMode" argument. Starting a game goes through tryStartGame, which runs
 * the coin check and then the deck-size check, and calls startGame only if both pass. startGame
 * saves the same preference keys and launches PlayGameActivity with request code 1001.
 * onActivityResult handles the finished game and may replay it on the server or locally; every
 * view lookup shares the viewCache.
 */
package org.tallevex.fenlelia.playing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import android.preference.PreferenceManager;

import app.main.ViewIds;
import app.game.events.BetSeekBarListener;
import app.game.events.ModeCheckListener;
import app.game.events.NewGameArgs;
import app.game.events.OnActivityResultCoroutine;
import app.messages.AuthManager;
import app.game.util.AnalyticsLogger;
import app.game.util.GameUtils;



import com.google.firebase.auth.FirebaseAuth;

import kotlin.collections.CollectionsKt;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import org.tallevex.fenlelia.PlayGameActivity;
import org.tallevex.fenlelia.R;
import org.tallevex.fenlelia.common.ui.HSOptionsBar;
import org.tallevex.fenlelia.profile.UserInfo;

import unnamed.DialogDismissListener;
import unnamed.NewGameClickListener;
import unnamed.SearchGameClickListener;
import io.socket.client.Ack;
import io.socket.client.Socket;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class NewGameFragment extends Fragment {
    /**
     * Maps a view id to its view and is filled lazily by findCachedViewById. onDestroyView empties it so that
     * views from an earlier inflation are not handed back.
     */
    public HashMap viewCache;

    /**
     * Index 1 is the "online" step, because onViewCreated gives this bar the titles offline and
     * online in that order.
     */
    public static final boolean isOnlineMode(NewGameFragment fragment) {
        HSOptionsBar online = (HSOptionsBar) fragment.findCachedViewById(ViewIds.online);
        return online.getSelectedIndex() == 1;
    }

    /**
     * The order matters: the coin dialog can appear before the deck dialog, and startGame is
     * reached only when neither check blocks. The first two parameters are passed to startGame in
     * swapped order, because startGame takes the game id first.
     */
    public final void tryStartGame(String playerName, String gameUuid, boolean replay, boolean onlineMode, boolean privateGame) {
        if (hasNotEnoughCoins()) {
            return;
        }
        if (isDeckTooSmall()) {
            return;
        }
        startGame(gameUuid, playerName, replay, onlineMode, privateGame);
    }

    /**
     * Maps seek bar progress 0 to 10 onto a bet label resource; for example, progress 2 selects
     * _1k and the title becomes the your_bet string, a space and that label.
     */
    public final void updateBetTitle(int progress) {
        int betTitle;
        switch (progress) {
            case 0:
                betTitle = R.string._100;
                break;
            case 1:
                betTitle = R.string._500;
                break;
            case 2:
                betTitle = R.string._1k;
                break;
            case 3:
                betTitle = R.string._5k;
                break;
            case 4:
                betTitle = R.string._10k;
                break;
            case 5:
                betTitle = R.string._50k;
                break;
            case 6:
                betTitle = R.string._100k;
                break;
            case 7:
                betTitle = R.string._500k;
                break;
            case 8:
                betTitle = R.string._1m;
                break;
            case 9:
                betTitle = R.string._5m;
                break;
            case 10:
                betTitle = R.string._10m;
                break;
            default:
                betTitle = 0;
                break;
        }
        TextView your_bet_title = (TextView) findCachedViewById(ViewIds.your_bet_title);
        your_bet_title.setText(requireContext().getString(R.string.your_bet) + " " + requireContext().getString(betTitle));
    }

    /**
     * Only online mode (index 1) offers the public/private choice; offline mode removes the bar
     * from the layout with GONE.
     */
    public final void updatePrivateGameVisibility(int onlineIndex) {
        HSOptionsBar privateGame = (HSOptionsBar) findCachedViewById(ViewIds.privateGame);
        privateGame.setVisibility(onlineIndex == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults apply when a key has never been saved: index 1 for decks and speed, and index 0
        // for everything else.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SeekBar bets = (SeekBar) findCachedViewById(ViewIds.bets);
        bets.setProgress(preferences != null ? preferences.getInt(getString(R.string.settings_bet), 0) : 0);
        HSOptionsBar players = (HSOptionsBar) findCachedViewById(ViewIds.players);
        players.setSelectedIndex(preferences != null ? preferences.getInt(getString(R.string.settings_players), 0) : 0);
        HSOptionsBar decks = (HSOptionsBar) findCachedViewById(ViewIds.decks);
        decks.setSelectedIndex(preferences != null ? preferences.getInt(getString(R.string.settings_decks), 1) : 1);
        HSOptionsBar speed = (HSOptionsBar) findCachedViewById(ViewIds.speed);
        speed.setSelectedIndex(preferences != null ? preferences.getInt(getString(R.string.settings_speed), 1) : 1);
        HSOptionsBar type = (HSOptionsBar) findCachedViewById(ViewIds.type);
        type.setSelectedIndex(preferences != null ? preferences.getInt(getString(R.string.settings_passing), 0) : 0);
        HSOptionsBar online = (HSOptionsBar) findCachedViewById(ViewIds.online);
        online.setSelectedIndex(preferences != null ? preferences.getInt(getString(R.string.settings_online), 0) : 0);
        HSOptionsBar privateGame = (HSOptionsBar) findCachedViewById(ViewIds.privateGame);
        privateGame.setSelectedIndex(preferences != null ? preferences.getInt(getString(R.string.settings_private), 0) : 0);
        // Visibility follows the saved online index, which is read before the argument below may
        // override the selection.
        updatePrivateGameVisibility(online.getSelectedIndex());
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The bundle gets this class loader before its values are read, so they can be
            // unmarshalled.
            arguments.setClassLoader(NewGameArgs.class.getClassLoader());
            boolean onlineMode = arguments.containsKey("onlineMode") ? arguments.getBoolean("onlineMode") : false;
            online.setSelectedIndex(new NewGameArgs(onlineMode).onlineMode ? 1 : 0);
            // Arguments are consumed once so a later resume keeps the saved mode
            arguments.clear();
        }
    }

    /**
     * The step title order fixes what each index means elsewhere: players index i stands for i + 2
     * players ("2" to "6"), and indexes 0 to 2 are the three deck sizes shown.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((SeekBar) view.findViewById(ViewIds.bets)).setOnSeekBarChangeListener(new BetSeekBarListener(this));
        ((HSOptionsBar) view.findViewById(ViewIds.players)).setStepTitles(CollectionsKt.arrayListOf(new String[]{"2", "3", "4", "5", "6"}));
        ((HSOptionsBar) view.findViewById(ViewIds.decks)).setStepTitles(CollectionsKt.arrayListOf(new String[]{"24", "36", "52"}));
        HSOptionsBar speedBar = (HSOptionsBar) view.findViewById(ViewIds.speed);
        String[] speedTitles = new String[2];
        speedTitles[0] = getString(R.string.normal);
        speedTitles[1] = getString(R.string.fast);
        speedBar.setStepTitles(CollectionsKt.arrayListOf(speedTitles));
        HSOptionsBar typeBar = (HSOptionsBar) view.findViewById(ViewIds.type);
        String[] typeTitles = new String[2];
        typeTitles[0] = getString(R.string.throw_in);
        typeTitles[1] = getString(R.string.passing);
        typeBar.setStepTitles(CollectionsKt.arrayListOf(typeTitles));
        HSOptionsBar onlineBar = (HSOptionsBar) view.findViewById(ViewIds.online);
        String[] onlineTitles = new String[2];
        onlineTitles[0] = getString(R.string.offline);
        onlineTitles[1] = getString(R.string.online);
        onlineBar.setStepTitles(CollectionsKt.arrayListOf(onlineTitles));
        HSOptionsBar privateGameBar = (HSOptionsBar) view.findViewById(ViewIds.privateGame);
        String[] privateGameTitles = new String[2];
        privateGameTitles[0] = getString(R.string.publicGame);
        privateGameTitles[1] = getString(R.string.privateGame);
        privateGameBar.setStepTitles(CollectionsKt.arrayListOf(privateGameTitles));
        ((RadioGroup) onlineBar.findCachedViewById(ViewIds.group)).setOnCheckedChangeListener(new ModeCheckListener(this));
        ((Button) view.findViewById(ViewIds.createButton)).setOnClickListener(new SearchGameClickListener(0, this));
        SeekBar seekBar = (SeekBar) view.findViewById(ViewIds.bets);
        // The bet title is filled once from the seek bar's progress at creation time.
        updateBetTitle(seekBar.getProgress());
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == null) {
            // Bets are only available to signed-in users
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds.bet_layout);
            constraintLayout.setVisibility(View.GONE);
            SeekBar seekBar2 = (SeekBar) view.findViewById(ViewIds.bets);
            seekBar2.setVisibility(View.GONE);
            TextView textView = (TextView) view.findViewById(ViewIds.minValue);
            textView.setVisibility(View.GONE);
            TextView textView2 = (TextView) view.findViewById(ViewIds.maxValue);
            textView2.setVisibility(View.GONE);
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(ViewIds.your_bets);
            constraintLayout2.setVisibility(View.GONE);
        } else {
            // Only signed-in users see their coin balance; the branch above hides the whole bet
            // section instead.
            updateCoinsView();
        }
        ((ImageView) findCachedViewById(ViewIds.back)).setOnClickListener(new SearchGameClickListener(1, this));
    }

    /**
     * Returns null without caching when rootView is null. A null result from findViewById is stored, but
     * null counts as a miss, so the next call searches again.
     */
    public View findCachedViewById(int id) {
        // The cache is created on first use and keyed by the boxed view id.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            cache.put(id, view);
        }
        return view;
    }

    /**
     * Returns true, which blocks the start, only when the coins are below the bet for the current
     * progress and FirebaseAuth's currentUser is non-null. Otherwise it returns false even if the coins fall
     * short. When getContext() is null no dialog appears, but the result is still true.
     */
    public final boolean hasNotEnoughCoins() {
        long coins = UserInfo.Companion.getInstance().getCoins();
        SeekBar bets = (SeekBar) findCachedViewById(ViewIds.bets);
        // The bet amount comes from GameUtils for the current progress; a balance equal to the bet
        // is enough to play.
        if (coins >= GameUtils.getBetAmount(bets.getProgress())) {
            return false;
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != null) {
            if (getContext() != null) {
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_popup, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setView(dialogView);
                ((ImageView) dialogView.findViewById(ViewIds.icon)).setImageResource(R.drawable.ic_coin);
                TextView textView = (TextView) dialogView.findViewById(ViewIds.title);
                textView.setText(getString(R.string.show_dialog_not_enough_coins_message, getString(R.string.coins)));
                // The dialog cannot be cancelled, so it closes only through its cancel or OK
                // button listener.
                builder.setCancelable(false);
                Dialog dialog = builder.create();
                ((Button) dialogView.findViewById(ViewIds.cancelButton)).setOnClickListener(new DialogDismissListener(9, dialog));
                ((Button) dialogView.findViewById(ViewIds.okButton)).setOnClickListener(new NewGameClickListener(0, dialog, this));
                dialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when the selected players would need more cards than the deck holds, showing an
     * OK-only dialog when a context exists. It returns true even when no dialog can be shown.
     */
    public final boolean isDeckTooSmall() {
        HSOptionsBar decks = (HSOptionsBar) findCachedViewById(ViewIds.decks);
        int deckSize = GameUtils.toDeckSize(decks.getSelectedIndex());
        HSOptionsBar players = (HSOptionsBar) findCachedViewById(ViewIds.players);
        // Every player is dealt six cards
        if ((players.getSelectedIndex() + 2) * 6 <= deckSize) {
            return false;
        }
        if (getContext() != null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_popup, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setView(dialogView);
            ((ImageView) dialogView.findViewById(ViewIds.icon)).setImageResource(R.drawable.ic_stop);
            int playerCount = players.getSelectedIndex() + 2;
            TextView textView = (TextView) dialogView.findViewById(ViewIds.title);
            textView.setText(getString(R.string.show_dialog_players_cards_message, Integer.valueOf(playerCount), Integer.valueOf(deckSize)));
            builder.setCancelable(false);
            Dialog dialog = builder.create();
            Button cancelButton = (Button) dialogView.findViewById(ViewIds.cancelButton);
            // With cancel hidden and the dialog not cancellable, OK is the only way to close it.
            cancelButton.setVisibility(View.GONE);
            Button okButton = (Button) dialogView.findViewById(ViewIds.okButton);
            okButton.setText(getString(android.R.string.ok));
            ((Button) dialogView.findViewById(ViewIds.okButton)).setOnClickListener(new DialogDismissListener(10, dialog));
            dialog.show();
        }
        return true;
    }

    /**
     * These keys must match the ones onResume reads. apply() updates the in-memory preferences at once
     * and writes to disk later, so reads of the same preferences afterwards see the new values.
     */
    public final void startGame(String gameUuid, String playerName, boolean replay, boolean onlineMode, boolean privateGame) {
        // getString and the preference lookups below need an attached fragment; without this guard
        // they would throw while the fragment is detached.
        if (!isAdded()) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        if (editor != null) {
            String betKey = getString(R.string.settings_bet);
            SeekBar bets = (SeekBar) findCachedViewById(ViewIds.bets);
            editor.putInt(betKey, bets.getProgress());
        }
        if (editor != null) {
            HSOptionsBar players = (HSOptionsBar) findCachedViewById(ViewIds.players);
            editor.putInt(getString(R.string.settings_players), players.getSelectedIndex());
        }
        if (editor != null) {
            HSOptionsBar decks = (HSOptionsBar) findCachedViewById(ViewIds.decks);
            editor.putInt(getString(R.string.settings_decks), decks.getSelectedIndex());
        }
        if (editor != null) {
            HSOptionsBar speed = (HSOptionsBar) findCachedViewById(ViewIds.speed);
            editor.putInt(getString(R.string.settings_speed), speed.getSelectedIndex());
        }
        if (editor != null) {
            HSOptionsBar type = (HSOptionsBar) findCachedViewById(ViewIds.type);
            editor.putInt(getString(R.string.settings_passing), type.getSelectedIndex());
        }
        if (editor != null) {
            HSOptionsBar privateGame2 = (HSOptionsBar) findCachedViewById(ViewIds.privateGame);
            editor.putInt(getString(R.string.settings_private), privateGame2.getSelectedIndex());
        }
        if (editor != null) {
            HSOptionsBar online = (HSOptionsBar) findCachedViewById(ViewIds.online);
            editor.putInt(getString(R.string.settings_online), online.getSelectedIndex());
        }
        if (editor != null) {
            editor.apply();
        }
        // The logged parameters are reloaded from preferences after apply(), so they reflect the
        // settings just saved. An online game logs a second event on top of the general one.
        AnalyticsLogger.FACTORY.getInstance(getContext()).logEvent("EVENT_NEW_GAME", GameUtils.loadGameSettings(getContext()));
        if (onlineMode) {
            AnalyticsLogger.FACTORY.getInstance(getContext()).logEvent("EVENT_NEW_ONLINE_GAME", GameUtils.loadGameSettings(getContext()));
        }
        // Request code 1001 is the only code onActivityResult treats as a finished game.
        startActivityForResult(PlayGameActivity.factory.createIntent(getContext(), gameUuid, onlineMode, privateGame, playerName, replay), 1001);
    }

    public final void updateCoinsView() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != null) {
            // Formats the balance with the default locale and digit grouping; for example, 1234567
            // is shown as "1,234,567" under a US locale.
            NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
            format.setGroupingUsed(true);
            TextView userCoins = (TextView) findCachedViewById(ViewIds.userCoins);
            userCoins.setText(format.format(UserInfo.Companion.getInstance().getCoins()));
        }
    }

    /**
     * Any other request code, a result other than -1 (RESULT_OK), or an unset REPLAY_KEY ends with
     * navigateUp() on the nav controller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1001) {
            NavHostFragment.findNavController(this).navigateUp();
            return;
        }
        // The balance is refreshed first because the game may have changed it, even when the
        // screen is about to be left.
        updateCoinsView();
        if (resultCode != Activity.RESULT_OK) {
            NavHostFragment.findNavController(this).navigateUp();
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Without the replay flag, the player returns to the previous screen instead of starting
        // another round.
        if (!preferences.getBoolean("REPLAY_KEY", false)) {
            NavHostFragment.findNavController(this).navigateUp();
            return;
        }
        String gameUuid = preferences.getString("CURRENT_GAME_UUID", "");
        // A non-empty game id means the server replays the game; an empty id falls through to a
        // local replay with replay set and offline mode.
        if (gameUuid.length() > 0) {
            // The coin check runs before asking the server. The local path gets the same check
            // inside tryStartGame.
            if (hasNotEnoughCoins()) {
                return;
            }
            Socket socketClient = AuthManager.getInstance().gameClient;
            // With no socket client, nothing is sent and the fragment stays on this screen.
            if (socketClient != null) {
                // Ask the server to replay the finished game with the current settings
                socketClient.emit("REPLAY_GAME", new Object[]{gameUuid, GameUtils.toPlayerCount(((HSOptionsBar) findCachedViewById(ViewIds.players)).getSelectedIndex()), GameUtils.toDeckSize(((HSOptionsBar) findCachedViewById(ViewIds.decks)).getSelectedIndex()), GameUtils.getBetAmount(((SeekBar) findCachedViewById(ViewIds.bets)).getProgress()), GameUtils.isPassingFlag(((HSOptionsBar) findCachedViewById(ViewIds.type)).getSelectedIndex()), GameUtils.isFlagSet(((HSOptionsBar) findCachedViewById(ViewIds.privateGame)).getSelectedIndex()), new ActivityResultListener(this) {
                            @Override
                            public final void call(Object... args) {
                                // Socket.IO calls acknowledgements off the main thread. MainScope
                                // dispatches to the main thread, so the coroutine can touch views;
                                // here `this` is the listener, not the fragment.
                                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnActivityResultCoroutine(this, args, null));
                            }
                        }});
            }
            return;
        }
        tryStartGame("", "", true, false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_game, container, false);
    }

    /**
     * The server's answer to REPLAY_GAME: args[0] is the id of the new game, which
     * OnActivityResultCoroutine starts from this fragment.
     */
    public abstract static class ActivityResultListener implements Ack {
        /**
         * Lets the anonymous acknowledgement reach the fragment that sent the request.
         */
        public final NewGameFragment fragment;

        public ActivityResultListener(NewGameFragment fragment) {
            this.fragment = fragment;
        }
    }
}
