// Stand-in for the ads SDK's token store (outside code, not served); only a type here.
package ads.internal.events;

public class TokenStore {
}
