// Stand-in for the ads SDK's ad size (outside code, not served); only a type here.
package ads.api.size;

public class AdSizeSettings {
}
