// Stand-in for the ads SDK's ad request parcel creator (outside code, not served): reads the
// safe-parcel fields 1 to 23 that AdRequestParcel.writeToParcel writes; unknown ids are skipped.
package ads.internal.events;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import support.parcel.ParcelHelper;

public final class AdRequestParcelCreator implements Parcelable.Creator<AdRequestParcel> {
    @Override
    public AdRequestParcel createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readHeader(parcel);
        int versionCode = 0;
        long birthdayMillis = 0L;
        Bundle extras = null;
        int taggedForChildren = 0;
        List<String> keywords = null;
        boolean testDevice = false;
        int requestType = 0;
        boolean manualImpressions = false;
        String contentUrl = null;
        PublisherInfoParcel publisherInfo = null;
        Location location = null;
        String appName = null;
        Bundle customTargeting = null;
        Bundle publisherExtras = null;
        List<String> categoryExclusions = null;
        String adUnit = null;
        String adSize = null;
        boolean directedForChildren = false;
        VideoOptionsParcel videoOptions = null;
        int contentMode = 0;
        String requestAgent = null;
        List<String> neighboringContentUrls = null;
        int maxAdCount = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1: versionCode = ParcelHelper.readInt(parcel, header); break;
                case 2: birthdayMillis = ParcelHelper.readLong(parcel, header); break;
                case 3: extras = ParcelHelper.readBundle(parcel, header); break;
                case 4: taggedForChildren = ParcelHelper.readInt(parcel, header); break;
                case 5: keywords = ParcelHelper.readStringList(parcel, header); break;
                case 6: testDevice = ParcelHelper.readBoolean(parcel, header); break;
                case 7: requestType = ParcelHelper.readInt(parcel, header); break;
                case 8: manualImpressions = ParcelHelper.readBoolean(parcel, header); break;
                case 9: contentUrl = ParcelHelper.readString(parcel, header); break;
                case 10: publisherInfo = ParcelHelper.readParcelable(parcel, header, PublisherInfoParcel.CREATOR); break;
                case 11: location = ParcelHelper.readParcelable(parcel, header, Location.CREATOR); break;
                case 12: appName = ParcelHelper.readString(parcel, header); break;
                case 13: customTargeting = ParcelHelper.readBundle(parcel, header); break;
                case 14: publisherExtras = ParcelHelper.readBundle(parcel, header); break;
                case 15: categoryExclusions = ParcelHelper.readStringList(parcel, header); break;
                case 16: adUnit = ParcelHelper.readString(parcel, header); break;
                case 17: adSize = ParcelHelper.readString(parcel, header); break;
                case 18: directedForChildren = ParcelHelper.readBoolean(parcel, header); break;
                case 19: videoOptions = ParcelHelper.readParcelable(parcel, header, VideoOptionsParcel.CREATOR); break;
                case 20: contentMode = ParcelHelper.readInt(parcel, header); break;
                case 21: requestAgent = ParcelHelper.readString(parcel, header); break;
                case 22: neighboringContentUrls = ParcelHelper.readStringList(parcel, header); break;
                case 23: maxAdCount = ParcelHelper.readInt(parcel, header); break;
                default: ParcelHelper.skipUnknownField(parcel, header); break;
            }
        }
        ParcelHelper.finishRead(parcel, end);
        return new AdRequestParcel(versionCode, birthdayMillis, extras, taggedForChildren, keywords,
                testDevice, requestType, manualImpressions, contentUrl, publisherInfo, location, appName,
                customTargeting, publisherExtras, categoryExclusions, adUnit, adSize, directedForChildren,
                videoOptions, contentMode, requestAgent, neighboringContentUrls, maxAdCount);
    }

    @Override
    public AdRequestParcel[] newArray(int size) {
        return new AdRequestParcel[size];
    }
}
