// Stand-in for the ads SDK's video options (outside code, not served); only a type here.
package ads.api.video;

public class VideoSettings {
}
