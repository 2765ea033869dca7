// Stand-in for the ads SDK's native ad image interface (outside code, not served): the image's
// binder.
package ads.internal.events;

public interface NativeAdImage extends android.os.IInterface {
}
