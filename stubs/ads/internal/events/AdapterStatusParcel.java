// Stand-in for the ads SDK's adapter status parcel (outside code, not served); only a type here.
package ads.internal.events;

public class AdapterStatusParcel {
}
