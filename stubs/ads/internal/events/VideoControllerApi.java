// Stand-in for the ads SDK's video controller interface (outside code, not served): the
// controller's binder.
package ads.internal.events;

public interface VideoControllerApi extends android.os.IInterface {
}
