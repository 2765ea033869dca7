// Stand-in for a Play services safe-parcel record the bundle holds the creator of (outside code, not
// served): sixteen fields under ids 2 to 17, as ComplexRecordCreator reads them.
package app.match.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import support.parcel.ParcelHelper;

public final class ComplexRecord extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<ComplexRecord> CREATOR = new ComplexRecordCreator();
    public final String name;
    public final String description;
    public final String category;
    public final String status;
    public final String identifier;
    public final String environment;
    public final String region;
    public final String priority;
    public final boolean enabled;
    public final boolean verified;
    public final String owner;
    public final String createdAt;
    public final String updatedAt;
    public final String version;
    public final boolean locked;
    public final String metadata;

    public ComplexRecord(String name, String description, String category, String status, String identifier,
            String environment, String region, String priority, boolean enabled, boolean verified, String owner,
            String createdAt, String updatedAt, String version, boolean locked, String metadata) {
        this.name = name;
        this.description = description;
        this.category = category;
        this.status = status;
        this.identifier = identifier;
        this.environment = environment;
        this.region = region;
        this.priority = priority;
        this.enabled = enabled;
        this.verified = verified;
        this.owner = owner;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.version = version;
        this.locked = locked;
        this.metadata = metadata;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        String[] strings = {name, description, category, status, identifier, environment, region, priority};
        for (int i = 0; i < strings.length; i++) {
            ParcelHelper.writeString(out, 2 + i, strings[i], false);
        }
        ParcelHelper.writeBoolean(out, 10, enabled);
        ParcelHelper.writeBoolean(out, 11, verified);
        ParcelHelper.writeString(out, 12, owner, false);
        ParcelHelper.writeString(out, 13, createdAt, false);
        ParcelHelper.writeString(out, 14, updatedAt, false);
        ParcelHelper.writeString(out, 15, version, false);
        ParcelHelper.writeBoolean(out, 16, locked);
        ParcelHelper.writeString(out, 17, metadata, false);
        ParcelHelper.finishHeader(out, start);
    }
}
