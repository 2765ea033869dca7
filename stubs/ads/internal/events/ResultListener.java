// Stand-in for the ads SDK's load result callback (outside code, not served).
package ads.internal.events;

public interface ResultListener {
    void onSuccess(Object result);

    void onFailure();
}
