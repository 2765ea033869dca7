// Stand-in for the ads SDK's renamed Dagger factory interface: a provider of the built object
// (javax.inject.Provider, served).
package ads.internal.events;

import javax.inject.Provider;

public interface ValueSupplier extends Provider<Object> {
}
