// Stand-in for the ads SDK's video controller source (outside code, not served).
package ads.internal.events;

public interface VideoControllerSource {
    VideoControllerBinder getVideoController();
}
