// Stand-in for the ads SDK's listening executor (outside code, not served): runs tasks on an
// executor through Guava's listening decorator (served).
package ads.internal.events;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements TaskExecutor {
    public final ListeningExecutorService service;

    public ExecutorWrapper(ExecutorService executor) {
        this.service = MoreExecutors.listeningDecorator(executor);
    }

    public <T> ListenableFuture<T> submit(Callable<T> task) {
        return service.submit(task);
    }
}
