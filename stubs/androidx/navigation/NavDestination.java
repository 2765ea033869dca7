// Stand-in for androidx.navigation.NavDestination (AndroidX navigation is an AAR and is not served
// here): one node of the navigation graph, with its actions and argument defaults.
package androidx.navigation;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Unlike the library, whose public constructors take a navigator or navigator name, this stub
 * builds a destination from an id alone.
 */
public class NavDestination {
    private final int id;
    String className;
    final HashMap<Integer, NavAction> actions = new HashMap<>();
    final Bundle defaultArguments = new Bundle();

    NavDestination(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "NavDestination(0x" + Integer.toHexString(id) + ") " + className;
    }
}
