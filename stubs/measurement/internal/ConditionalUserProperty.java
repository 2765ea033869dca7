// Stand-in for the Play services measurement conditional user property parcel (outside code, not
// served). It is written in the safe-parcel format under ids 2 to 12, the ids that
// ConditionalUserPropertyCreator reads.
package measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import ads.common.internal.parcel.ParcelableBase;
import support.parcel.ParcelHelper;

public final class ConditionalUserProperty extends ParcelableBase {
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();

    public final String appId;
    public final String origin;
    public final UserAttribute userAttribute;
    public final long creationTimestamp;
    public final boolean active;
    public final String triggerEventName;
    public final EventParcel timedOutEvent;
    public final long triggerTimeout;
    public final EventParcel triggeredEvent;
    public final long timeToLive;
    public final EventParcel expiredEvent;

    public ConditionalUserProperty(String appId, String origin, UserAttribute userAttribute,
            long creationTimestamp, boolean active, String triggerEventName, EventParcel timedOutEvent,
            long triggerTimeout, EventParcel triggeredEvent, long timeToLive, EventParcel expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.userAttribute = userAttribute;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelHelper.beginHeader(parcel);
        ParcelHelper.writeString(parcel, 2, appId, false);
        ParcelHelper.writeString(parcel, 3, origin, false);
        ParcelHelper.writeParcelable(parcel, 4, userAttribute, flags, false);
        ParcelHelper.writeLong(parcel, 5, creationTimestamp);
        ParcelHelper.writeBoolean(parcel, 6, active);
        ParcelHelper.writeString(parcel, 7, triggerEventName, false);
        ParcelHelper.writeParcelable(parcel, 8, timedOutEvent, flags, false);
        ParcelHelper.writeLong(parcel, 9, triggerTimeout);
        ParcelHelper.writeParcelable(parcel, 10, triggeredEvent, flags, false);
        ParcelHelper.writeLong(parcel, 11, timeToLive);
        ParcelHelper.writeParcelable(parcel, 12, expiredEvent, flags, false);
        ParcelHelper.finishHeader(parcel, header);
    }
}
