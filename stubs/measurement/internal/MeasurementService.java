// Stand-in for the Play services measurement service interface (outside code, not served).
package measurement.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
    void sendEvent(EventParcel event, ClientInfo client) throws RemoteException;

    void setUserAttribute(UserAttribute attribute, ClientInfo client) throws RemoteException;

    void registerClient(ClientInfo client) throws RemoteException;

    void logEvent(EventParcel event, String appId, String origin) throws RemoteException;

    void endSession(ClientInfo client) throws RemoteException;

    byte[] computeEventBytes(EventParcel event, String appId) throws RemoteException;

    void setUserProperty(long timestamp, String name, String appId, String origin) throws RemoteException;

    String getAppInstanceId(ClientInfo client) throws RemoteException;

    void setConditionalUserProperty(ConditionalUserProperty property, ClientInfo client) throws RemoteException;

    void clearConditionalUserProperty(ConditionalUserProperty property) throws RemoteException;

    List<UserAttribute> getUserProperties(String origin, String name, boolean includeInternal, ClientInfo client) throws RemoteException;

    List<UserAttribute> queryUserProperties(String appId, String origin, String name, boolean includeInternal) throws RemoteException;

    List<ConditionalUserProperty> getConditionalUserPropertiesByApp(String origin, String name, ClientInfo client) throws RemoteException;

    List<ConditionalUserProperty> getConditionalUserProperties(String appId, String origin, String name) throws RemoteException;

    void onAppUninstall(ClientInfo client) throws RemoteException;

    void setDefaultEventParams(Bundle params, ClientInfo client) throws RemoteException;

    void resetData(ClientInfo client) throws RemoteException;
}
