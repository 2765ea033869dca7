package app.profile.ui;

import org.tallevex.fenlelia.profile.UserInfo;

/**
 * Told by UserInfo.fetchRating each time the player's rating score has been read.
 */
public interface StatsCallback {
    void onLoaded(UserInfo userInfo);
}
