// Stand-in for the ads SDK's request settings parcel (outside code, not served); only a type here.
package ads.internal.events;

public class SettingsParcel {
}
