package ads.internal.events;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ArrayEnqueueTask implements Runnable {
    public final QueuedEvent[] events;
    public final EventDispatcher target;

    public ArrayEnqueueTask(EventDispatcher target, QueuedEvent[] events) {
        this.target = target;
        this.events = events;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.target;
        QueuedEvent[] queued = this.events;
        if (dispatcher == null) {
            throw null;
        }
        if (queued[0] != null) {
            EventQueue queue = dispatcher.queue;
            ListenableFuture future = Futures.immediateFuture(queued[0]);
            synchronized (queue) {
                queue.entries.addFirst(future);
            }
        }
    }
}
