// Stand-in for the ads SDK's MobileAdsSettingCreator, a remote object creator (outside code, not
// served); only a type here.
package ads.internal.events;

public final class MobileAdsSettingCreator {
}
