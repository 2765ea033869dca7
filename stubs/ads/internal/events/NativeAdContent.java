// Stand-in for the ads SDK's native ad content (outside code, not served); only a type here.
package ads.internal.events;

public interface NativeAdContent {
}
