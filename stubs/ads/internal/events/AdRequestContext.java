// Stand-in for the ads SDK's AdRequestContext (outside code, not served); only a type here.
package ads.internal.events;

public class AdRequestContext {
}
