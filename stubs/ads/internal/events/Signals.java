// Stand-in for the ads SDK's Signals (outside code, not served); only a type here.
package ads.internal.events;

public class Signals {
}
