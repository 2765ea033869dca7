// Stand-in for the Play services measurement component manager (outside code, not served): creates
// its helper on first use.
package measurement.internal;

public class ServiceManager {
    public ServiceHelper helper;

    public void ensureInitialized() {
        if (helper == null) {
            helper = new ServiceHelper();
        }
    }

    public static void validate(ServiceHelper helper) {
        if (helper == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
