// Stand-in for the ads SDK's renamed Dagger factory interface: ValueSupplier under a second name.
package ads.internal.events;

public interface ProviderFactory extends ValueSupplier {
}
