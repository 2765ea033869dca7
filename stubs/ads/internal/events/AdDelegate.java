// Stand-in for the ads SDK's ad delegate (outside code, not served): the ad whose video controller
// is asked for.
package ads.internal.events;

public class AdDelegate {
    public VideoControllerSource target;
}
