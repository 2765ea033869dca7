// Stand-in for the ads SDK's asynchronous signal source (outside code, not served).
package ads.internal.events;

public interface AsyncProvider<T> {
    FutureResult<T> provide();
}
