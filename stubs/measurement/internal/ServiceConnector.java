// Stand-in for the Play services measurement service connection (outside code, not served).
package measurement.internal;

public class ServiceConnector {
    public final ServiceSession session;
    public boolean connecting;

    public ServiceConnector(ServiceSession session) {
        this.session = session;
    }
}
