// Stand-in for the Play services measurement service dispatcher (outside code, not served).
package measurement.internal;

public class ServiceDispatcher {
    public final ServiceManager serviceManager = new ServiceManager();
}
