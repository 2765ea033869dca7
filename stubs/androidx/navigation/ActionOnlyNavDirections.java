// Stand-in for androidx.navigation.ActionOnlyNavDirections (AndroidX navigation is an AAR and is
// not served here): directions made of an action id alone.
package androidx.navigation;

import android.os.Bundle;

/**
 * No equals or hashCode, unlike androidx, where directions with equal action ids compare equal.
 */
public final class ActionOnlyNavDirections implements NavDirections {
    private final int actionId;

    public ActionOnlyNavDirections(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}
