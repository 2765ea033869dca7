// Stand-in for androidx.navigation.NavDirections (AndroidX navigation is an AAR and is not served
// here): an action id with its arguments.
package androidx.navigation;

import android.os.Bundle;

public interface NavDirections {
    int getActionId();

    Bundle getArguments();
}
