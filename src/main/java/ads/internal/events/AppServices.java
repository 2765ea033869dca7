package ads.internal.events;

import java.util.Random;
import java.util.WeakHashMap;

/**
 * Process-wide holder of shared ad services, created once as a singleton.
 */
public final class AppServices {

  /**
   * Created eagerly when the class loads. The field is public and not final, so it can be
   * reassigned.
   */
  public static AppServices INSTANCE = new AppServices();

  public final ClientUtil clientUtil;
  public final NetworkStack networkStack;
  public final EmptyState firstStore;
  public final SettingsStore secondStore;
  public final FlagValueStore thirdStore;
  public final String sessionId;
  public final VersionInfoParcel deviceConfig;
  public final Random random;
  public final WeakHashMap<Object, String> contextCache;

  /**
   * Each service is built into a local first, and all fields are assigned together at the end.
   */
  public AppServices() {
    ClientUtil clientUtil = new ClientUtil();

    NetworkStack networkStack =
        new NetworkStack(
            new AdLoaderCreator(),
            new AdManagerCreator(),
            new MobileAdsSettingCreator(),
            new NativeAdViewDelegateCreator(),
            new RewardedAdCreator(),
            new InterstitialAdCreator(),
            new InAppPurchaseCreator(),
            new NativeAdViewHolderDelegateCreator());

    EmptyState firstStore = new EmptyState();
    SettingsStore secondStore = new SettingsStore();
    FlagValueStore thirdStore = new FlagValueStore();

    // One session id is created per AppServices instance and never changes after that.
    String sessionId = ClientUtil.createSessionId();

    VersionInfoParcel deviceConfig = new VersionInfoParcel(0, 204102000, true);

    Random random = new Random();

    // Keys are held weakly, so an entry goes away once its key is no longer reachable elsewhere.
    // WeakHashMap is not synchronized.
    WeakHashMap<Object, String> contextCache = new WeakHashMap<>();

    this.clientUtil = clientUtil;
    this.networkStack = networkStack;
    this.firstStore = firstStore;
    this.secondStore = secondStore;
    this.thirdStore = thirdStore;
    this.sessionId = sessionId;
    this.deviceConfig = deviceConfig;
    this.random = random;
    this.contextCache = contextCache;
  }

  /**
   * Reads INSTANCE on every call, so a reassigned INSTANCE is picked up.
   */
  public static EmptyState getFirstStore() {
    return INSTANCE.firstStore;
  }

  public static FlagValueStore getThirdStore() {
    return INSTANCE.thirdStore;
  }
}
