// Stand-in for com.google.android.play.core.appupdate.AppUpdateOptions (Play Core in-app updates):
// the update type to start and whether asset packs may be deleted to make room.
package com.google.android.play.core.appupdate;

public abstract class AppUpdateOptions {
    protected AppUpdateOptions() {
    }

    public abstract int appUpdateType();

    public abstract boolean allowAssetPackDeletion();

    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return newBuilder(appUpdateType).build();
    }

    public static Builder newBuilder(int appUpdateType) {
        return new Builder(appUpdateType);
    }

    public static final class Builder {
        private final int appUpdateType;
        private boolean allowAssetPackDeletion;

        Builder(int appUpdateType) {
            this.appUpdateType = appUpdateType;
        }

        public Builder setAllowAssetPackDeletion(boolean allowAssetPackDeletion) {
            this.allowAssetPackDeletion = allowAssetPackDeletion;
            return this;
        }

        public AppUpdateOptions build() {
            final int type = appUpdateType;
            final boolean deletion = allowAssetPackDeletion;
            return new AppUpdateOptions() {
                @Override
                public int appUpdateType() {
                    return type;
                }

                @Override
                public boolean allowAssetPackDeletion() {
                    return deletion;
                }
            };
        }
    }
}
