// TEST HOOK of the Play Core in-app update stand-in (no class of the real library). By default the
// store offers no update; only a test's own call here offers one, and the update flows that the
// app starts are recorded here.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

public final class StandInUpdates {
    private static boolean flexibleUpdateAvailable;
    private static final List<AppUpdateOptions> startedFlows = new ArrayList<>();

    private StandInUpdates() {
    }

    // true: an update that allows the flexible type (not the immediate one) is available.
    public static synchronized void setFlexibleUpdateAvailable(boolean available) {
        flexibleUpdateAvailable = available;
    }

    // The options of each update flow started since the last reset, oldest first.
    public static synchronized List<AppUpdateOptions> startedUpdateFlows() {
        return new ArrayList<>(startedFlows);
    }

    public static synchronized void reset() {
        flexibleUpdateAvailable = false;
        startedFlows.clear();
    }

    static synchronized AppUpdateInfo currentInfo() {
        return flexibleUpdateAvailable
                ? new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, true, false)
                : new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, false, false);
    }

    static synchronized void recordStartedFlow(AppUpdateOptions options) {
        startedFlows.add(options);
    }
}
