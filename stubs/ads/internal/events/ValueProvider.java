// Stand-in for the ads SDK's renamed javax.inject.Provider (served): a ValueProvider is one.
package ads.internal.events;

import javax.inject.Provider;

public interface ValueProvider<T> extends Provider<T> {
}
