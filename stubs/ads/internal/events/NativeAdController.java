// Stand-in for the ads SDK's NativeAdController (outside code, not served); only a type here.
package ads.internal.events;

public class NativeAdController {
}
