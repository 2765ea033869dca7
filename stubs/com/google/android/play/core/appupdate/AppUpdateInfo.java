// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core in-app updates):
// whether an update is available and which update types it allows.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Only availability and allowed types; the real class also reports version code and install
 * status.
 */
public class AppUpdateInfo {
    private final int updateAvailability;
    private final boolean flexibleAllowed;
    private final boolean immediateAllowed;

    AppUpdateInfo(int updateAvailability, boolean flexibleAllowed, boolean immediateAllowed) {
        this.updateAvailability = updateAvailability;
        this.flexibleAllowed = flexibleAllowed;
        this.immediateAllowed = immediateAllowed;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return appUpdateType == AppUpdateType.FLEXIBLE ? flexibleAllowed
                : appUpdateType == AppUpdateType.IMMEDIATE && immediateAllowed;
    }
}
