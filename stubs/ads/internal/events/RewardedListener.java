// Stand-in for the ads SDK's rewarded ad listener (outside code, not served).
package ads.internal.events;

public interface RewardedListener {
    void onVideoStarted();

    void onVideoCompleted();

    void onVideoPaused();

    void onRewarded(RewardItem reward, String customData, String userId);

    void onRewardError(RewardError error);
}
