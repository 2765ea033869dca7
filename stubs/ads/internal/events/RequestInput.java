// Stand-in for the ads SDK's request input (outside code, not served); only a type here.
package ads.internal.events;

public class RequestInput {
}
