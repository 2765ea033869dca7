package app.profile.ui;

import com.google.android.play.core.appupdate.AppUpdateOptions;

/**
 * Fixed answers: b() always gives 0 and a() always gives false.
 */
public final class DisabledFeatureStub extends AppUpdateOptions {
    @Override
    public final int appUpdateType() {
        return 0;
    }

    @Override
    public final boolean allowAssetPackDeletion() {
        return false;
    }
}
