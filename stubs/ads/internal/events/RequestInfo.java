// Stand-in for the ads SDK's RequestInfo (outside code, not served); only a type here.
package ads.internal.events;

public class RequestInfo {
}
