// Stand-in for the ads SDK's app-install ad mapper interface (outside code, not served).
package ads.internal.events;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import lib.vendor.mobile.services.dynamic.ObjectHandle;

public interface NativeAppInstallAdMapperApi extends IInterface {
    String getHeadline() throws RemoteException;

    List getImages() throws RemoteException;

    String getBody() throws RemoteException;

    NativeAdImage getIcon() throws RemoteException;

    String getCallToAction() throws RemoteException;

    double getStarRating() throws RemoteException;

    String getStore() throws RemoteException;

    String getPrice() throws RemoteException;

    void destroy() throws RemoteException;

    void setMediaView(ObjectHandle handle) throws RemoteException;

    boolean isOverrideImpressionRecording() throws RemoteException;

    void recordImpression(ObjectHandle handle) throws RemoteException;

    boolean isOverrideClickHandling() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    void setClickHandlerView(ObjectHandle handle) throws RemoteException;

    VideoControllerApi getVideoController() throws RemoteException;

    ObjectHandle getMediaContentView() throws RemoteException;

    NativeAdAttribution getAdvertiser() throws RemoteException;

    ObjectHandle getAdChoicesView() throws RemoteException;

    ObjectHandle getIconWrapper() throws RemoteException;

    void trackViews(ObjectHandle view, ObjectHandle clickableViews, ObjectHandle nonClickableViews) throws RemoteException;
}
