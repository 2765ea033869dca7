// Stand-in for the ads SDK's set of remote creators (outside code, not served).
package ads.internal.events;

public final class NetworkStack {
    public final AdLoaderCreator adLoaderCreator;
    public final AdManagerCreator adManagerCreator;
    public final MobileAdsSettingCreator mobileAdsSettingCreator;
    public final NativeAdViewDelegateCreator nativeAdViewDelegateCreator;
    public final RewardedAdCreator rewardedAdCreator;
    public final InterstitialAdCreator interstitialAdCreator;
    public final InAppPurchaseCreator inAppPurchaseCreator;
    public final NativeAdViewHolderDelegateCreator nativeAdViewHolderDelegateCreator;

    public NetworkStack(AdLoaderCreator adLoaderCreator, AdManagerCreator adManagerCreator,
            MobileAdsSettingCreator mobileAdsSettingCreator, NativeAdViewDelegateCreator nativeAdViewDelegateCreator,
            RewardedAdCreator rewardedAdCreator, InterstitialAdCreator interstitialAdCreator,
            InAppPurchaseCreator inAppPurchaseCreator, NativeAdViewHolderDelegateCreator nativeAdViewHolderDelegateCreator) {
        this.adLoaderCreator = adLoaderCreator;
        this.adManagerCreator = adManagerCreator;
        this.mobileAdsSettingCreator = mobileAdsSettingCreator;
        this.nativeAdViewDelegateCreator = nativeAdViewDelegateCreator;
        this.rewardedAdCreator = rewardedAdCreator;
        this.interstitialAdCreator = interstitialAdCreator;
        this.inAppPurchaseCreator = inAppPurchaseCreator;
        this.nativeAdViewHolderDelegateCreator = nativeAdViewHolderDelegateCreator;
    }
}
