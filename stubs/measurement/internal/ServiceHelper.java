// Stand-in for the Play services measurement upload helper (outside code, not served): opens a
// connection to the service.
package measurement.internal;

public class ServiceHelper {
    public Connection connection;

    public void connect() {
        connection = new Connection();
    }

    public static final class Connection {
        public boolean open = true;

        public void close() {
            open = false;
        }
    }
}
