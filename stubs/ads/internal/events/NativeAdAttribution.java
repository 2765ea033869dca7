// Stand-in for the ads SDK's native ad attribution interface (outside code, not served): its
// binder.
package ads.internal.events;

public interface NativeAdAttribution extends android.os.IInterface {
}
