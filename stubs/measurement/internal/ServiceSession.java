// Stand-in for the Play services measurement service client (outside code, not served): the
// connected service, and the calls that wait for it, run on its worker thread.
package measurement.internal;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class ServiceSession {
    public final Thread workerThread;
    public final List<Runnable> pending = new ArrayList<>();
    public MeasurementService service;
    public long connectedAt = -1L;
    private final MeasurementLogger logger = new MeasurementLogger();

    public ServiceSession(Thread workerThread) {
        this.workerThread = workerThread;
    }

    public boolean isConnected() {
        return service != null;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public void checkWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void onConnected() {
        connectedAt = SystemClock.elapsedRealtime();
    }

    /** Runs the calls that waited for the service. */
    public void flush() {
        List<Runnable> calls = new ArrayList<>(pending);
        pending.clear();
        for (Runnable call : calls) {
            call.run();
        }
    }
}
