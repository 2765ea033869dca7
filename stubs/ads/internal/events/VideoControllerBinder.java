// Stand-in for the ads SDK's VideoControllerBinder (outside code, not served); only a type here.
package ads.internal.events;

public class VideoControllerBinder {
}
