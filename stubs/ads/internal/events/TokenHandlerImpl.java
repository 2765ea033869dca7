// Stand-in for the ads SDK's token handler (outside code, not served): works on one token store.
package ads.internal.events;

public final class TokenHandlerImpl {
    public final TokenStore store;

    public TokenHandlerImpl(TokenStore store) {
        this.store = store;
    }
}
