// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (Play Core in-app updates,
// not served here). No store: by default no update is available; StandInUpdates, called by a test,
// can offer one. A started update flow is only recorded there, and nothing is downloaded.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * A class here; the real AppUpdateManager is an interface.
 */
public class AppUpdateManager {
    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(StandInUpdates.currentInfo());
    }

    // Completes with Activity.RESULT_OK once the flow is started; fails when the update or its
    // type is not offered.
    public Task<Integer> startUpdateFlow(AppUpdateInfo info, Activity activity, AppUpdateOptions options) {
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                || !info.isUpdateTypeAllowed(options.appUpdateType())) {
            return Tasks.forException(new IllegalStateException("This update is not available"));
        }
        StandInUpdates.recordStartedFlow(options);
        return Tasks.forResult(Activity.RESULT_OK);
    }
}
