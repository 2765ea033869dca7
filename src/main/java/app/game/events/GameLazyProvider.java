package app.game.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the shared FriendSuggestions instance.
 */
public final class GameLazyProvider extends Lambda<FriendSuggestions> implements Function0<FriendSuggestions> {
    @Override
    public final FriendSuggestions invoke() {
        // Always the same GameDefaults.instance, so all callers share one FriendSuggestions.
        return GameDefaults.instance;
    }

    public GameLazyProvider() {
        super(0);
    }

    static {
        // Created once when the class loads.
        instance = new GameLazyProvider();
    }
    public static final GameLazyProvider instance;
}
