package ads.internal.events;

/** Provides an instance of {@link TokenHandlerImpl}. */
public final class TokenProvider implements ValueSupplier {
  public final ValueProvider<TokenStore> tokenSource;

  /**
   * The module argument is not kept. Only the token source is used.
   */
  public TokenProvider(TokenModule tokenModule, ValueProvider<TokenStore> tokenSource) {
    this.tokenSource = tokenSource;
  }

  @Override
  public final Object get() {
    // The store is fetched on every call, and each call returns a new handler around it.
    TokenStore store = tokenSource.get();
    TokenHandlerImpl handler = new TokenHandlerImpl(store);
    InternalUtils.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
