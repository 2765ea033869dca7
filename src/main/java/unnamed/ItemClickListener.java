/*
 * Dispatches taps on list rows from six adapters: action picks the adapter kind, target holds the
 * adapter, and position is the tapped row. Most branches read the adapter's items at position and
 * pass the tap to the adapter's listener. That listener must be set first, or Kotlin's
 * uninitialized-property exception is thrown. The emoji branch hides the picker and sends the
 * chosen emoji, and the online-games branch opens the game. The profile branch maps a row's icon
 * to a screen, a web page or a share sheet, and the shop branch forwards taps on enabled items
 * only.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.lists.GamesAdapter;
import app.debug.lists.PlayersAdapter;
import app.game.events.EmojiAdapter;
import app.game.events.EmojiSelectedListener;
import app.game.util.GameUtils;
import app.main.ViewIds;
import app.profile.ui.OnlineGameSelectedListener;
import app.profile.ui.OnlineGamesAdapter;
import app.profile.ui.ProfileItemSelectedListener;
import app.profile.ui.ProfileItemsAdapter;
import app.shop.diamond.ShopItemAdapter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.tallevex.fenlelia.OnlineGamesFragment;
import org.tallevex.fenlelia.PlayGameActivity;
import org.tallevex.fenlelia.R;
import org.tallevex.fenlelia.playing.OwnPlayerView;
import org.tallevex.fenlelia.playing.PlayerCardsView;
import org.tallevex.fenlelia.profile.ProfileFragment;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which adapter this click belongs to
    public final int action;
    /**
     * The row this listener was created for; it indexes the adapter's items, so it must still be
     * in range when the tap arrives.
     */
    public final int position;
    public final Object target;

    public ItemClickListener(int action, int position, Object target) {
        this.action = action;
        this.position = position;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // The rows of the debug lists only show what the server reports; a tap does nothing.
            case 0:
                // A null adapter throws a NullPointerException instead of returning.
                if ((GamesAdapter) this.target != null) {
                    return;
                }
                throw null;
            case 1:
                if ((PlayersAdapter) this.target != null) {
                    return;
                }
                throw null;
            case 2: {
                EmojiAdapter adapter = (EmojiAdapter) this.target;
                int position = this.position;
                if (adapter == null) {
                    throw null;
                }
                Log.i("!!!!!!", "CLICK " + position);
                // A listener that was never set throws Kotlin's uninitialized-property exception,
                // naming itemSelectedListener.
                EmojiSelectedListener listener = adapter.itemSelectedListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSelectedListener");
                    throw null;
                }
                Object item = adapter.items.get(position);
                int emoji = ((Number) item).intValue();
                ViewGroup group = (RecyclerView) listener.fragment.findCachedViewById(ViewIds.emojies_view);
                if (group != null) {
                    // The emoji picker is hidden (GONE) once a choice is made, if the
                    // view exists.
                    group.setVisibility(View.GONE);
                }
                // The own-player view and its cards view are both found through view caches and
                // may be missing; the emoji is then not sent, though the picker is still hidden.
                OwnPlayerView ownPlayerView = (OwnPlayerView) listener.fragment.findCachedViewById(ViewIds.ownPlayerView);
                if (ownPlayerView != null) {
                    PlayerCardsView cardsView = (PlayerCardsView) ownPlayerView.findCachedViewById(ViewIds.playerCardsView);
                    if (cardsView != null) {
                        // The value sent is the emoji's 1-based index in the listener's emojis
                        // list, not the emoji number itself; the third entry is sent as 3, and a
                        // number not in the list gives indexOf -1 and sends 0.
                        cardsView.sendEmoji(listener.emojis.indexOf(emoji) + 1);
                    }
                }
                return;
            }
            case 3: {
                OnlineGamesAdapter adapter = (OnlineGamesAdapter) this.target;
                int position = this.position;
                OnlineGameSelectedListener listener = adapter.itemSelectedListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSelectedListener");
                    throw null;
                }
                // Only the game's uuid is passed on, and the listener is then used as the
                // OnlineGamesFragment itself.
                String uuid = adapter.items.get(position).uuid;
                Fragment fragment = (OnlineGamesFragment) listener;
                // Starts PlayGameActivity for a result with request code 1001, so the result comes
                // back to this fragment tagged with that code; the other factory arguments are
                // fixed here.
                fragment.startActivityForResult(PlayGameActivity.factory.createIntent(fragment.getContext(), uuid, true,
                        false, null, false), 1001);
                return;
            }
            case 4: {
                ProfileItemsAdapter adapter = (ProfileItemsAdapter) this.target;
                int position = this.position;
                ProfileItemSelectedListener listener = adapter.listener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSelectedListener");
                    throw null;
                }
                // Each profile row is a Pair whose second value is a drawable id, and that icon
                // id, not the position, decides what the tap does.
                int icon = ((Number) ((Pair) adapter.items.get(position)).getSecond()).intValue();
                ProfileFragment fragment = (ProfileFragment) listener;
                // Taps after the fragment is detached are ignored, because getString and
                // findNavController need an attached fragment.
                if (fragment.isAdded()) {
                    NavController controller;
                    ActionOnlyNavDirections directions;
                    String url;
                    String title;
                    // Icons that lead to screens set a controller and directions and fall through
                    // to navigateSafely below. The info, question and share icons act at once and
                    // return, and an unknown icon does nothing.
                    switch (icon) {
                        case R.drawable.ic_achievements:
                            controller = NavHostFragment.findNavController(fragment);
                            directions = new ActionOnlyNavDirections(R.id.action_profileFragment_to_achievementsFragment);
                            break;
                        // The info and question rows open the same wiki URL and differ only in the
                        // page title passed to openWebLink.
                        case R.drawable.ic_info:
                            url = fragment.getString(R.string.fenlelia_wiki_url);
                            title = fragment.getString(R.string.news);
                            fragment.openWebLink(url, title);
                            return;
                        case R.drawable.ic_leaderboard:
                            controller = NavHostFragment.findNavController(fragment);
                            directions = new ActionOnlyNavDirections(R.id.action_profileFragment_to_leaderboardFragment);
                            break;
                        case R.drawable.ic_question:
                            url = fragment.getString(R.string.fenlelia_wiki_url);
                            title = fragment.getString(R.string.rules);
                            fragment.openWebLink(url, title);
                            return;
                        case R.drawable.ic_ratings:
                            controller = NavHostFragment.findNavController(fragment);
                            directions = new ActionOnlyNavDirections(R.id.action_profileFragment_to_ratingsFragment);
                            break;
                        case R.drawable.ic_settings:
                            controller = NavHostFragment.findNavController(fragment);
                            directions = new ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment);
                            break;
                        case R.drawable.ic_share: {
                            // Builds an ACTION_SEND plain-text intent holding the invite message
                            // followed by the store link, and offers it through the system chooser
                            // with no title.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.putExtra("android.intent.extra.TEXT",
                                    fragment.getString(R.string.invite_message)
                                    + " https://play.google.com/store/apps/details?id=org.example.fenlelia");
                            intent.setType("text/plain");
                            Intent chooser = Intent.createChooser(intent, null);
                            if (chooser != null) {
                                fragment.startActivity(chooser);
                            }
                            return;
                        }
                        case R.drawable.ic_shop:
                            controller = NavHostFragment.findNavController(fragment);
                            directions = new ActionOnlyNavDirections(R.id.action_profileFragment_to_diamondShopFragment);
                            break;
                        case R.drawable.ic_statistics:
                            controller = NavHostFragment.findNavController(fragment);
                            directions = new ActionOnlyNavDirections(R.id.action_profileFragment_to_statisticsFragment);
                            break;
                        default:
                            return;
                    }
                    GameUtils.navigateSafely(controller, directions);
                }
                return;
            }
            case 5: {
                ShopItemAdapter adapter = (ShopItemAdapter) this.target;
                int position = this.position;
                // Taps on disabled shop items are dropped before the listener is read, so a
                // missing listener fails only on an enabled item.
                if (adapter.items.get(position).enabled) {
                    app.shop.diamond.ItemClickListener listener = adapter.itemClickListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemSelectedListener");
                        throw null;
                    }
                    listener.onItemClick(position);
                }
                return;
            }
            default:
                // Action values outside 0–5 throw a NullPointerException.
                throw null;
        }
    }
}
