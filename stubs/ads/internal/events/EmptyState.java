// Stand-in for the ads SDK's EmptyState, one of its shared stores (outside code, not served); only
// a type here.
package ads.internal.events;

public final class EmptyState {
}
