// Stand-in for the ads SDK's context signal task (outside code, not served): builds the signal for
// the provider that submitted it.
package ads.internal.events;

import java.util.concurrent.Callable;

public final class ContextInfoTask implements Callable<ContextInfo> {
    public final ContextProvider provider;

    public ContextInfoTask(ContextProvider provider) {
        this.provider = provider;
    }

    @Override
    public ContextInfo call() {
        return new ContextInfo();
    }
}
