// Stand-in for a merged holder of Play services helpers under its bundled short name (outside
// code, not served): the safe-parcel reader and writer, which hand on to support.parcel.ParcelHelper,
// the one implementation; the null and empty checks, which hand on to Guava; and serializeToIntentExtra.
package b0.b.n1;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.ArrayList;

import support.parcel.ParcelHelper;

public final class e0_2 {
    private e0_2() {
    }

    // Reading

    public static int B0(Parcel parcel) {
        return ParcelHelper.readHeader(parcel);
    }

    public static void H(Parcel parcel, int end) {
        ParcelHelper.finishRead(parcel, end);
    }

    public static void v0(Parcel parcel, int header) {
        ParcelHelper.skipUnknownField(parcel, header);
    }

    public static String x(Parcel parcel, int header) {
        return ParcelHelper.readString(parcel, header);
    }

    public static String[] y(Parcel parcel, int header) {
        return ParcelHelper.readStringArray(parcel, header);
    }

    public static boolean f0(Parcel parcel, int header) {
        return ParcelHelper.readBoolean(parcel, header);
    }

    public static int j0(Parcel parcel, int header) {
        return ParcelHelper.readInt(parcel, header);
    }

    public static long k0(Parcel parcel, int header) {
        return ParcelHelper.readLong(parcel, header);
    }

    public static <T> T w(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return ParcelHelper.readParcelable(parcel, header, creator);
    }

    public static <T> ArrayList<T> B(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return ParcelHelper.readTypedList(parcel, header, creator);
    }

    // Writing

    public static int b(Parcel parcel) {
        return ParcelHelper.beginHeader(parcel);
    }

    public static void Q1(Parcel parcel, int start) {
        ParcelHelper.finishHeader(parcel, start);
    }

    public static void M0(Parcel parcel, int id, String value, boolean writeNull) {
        ParcelHelper.writeString(parcel, id, value, writeNull);
    }

    public static void N0(Parcel parcel, int id, String[] value, boolean writeNull) {
        ParcelHelper.writeStringArray(parcel, id, value, writeNull);
    }

    public static void C0(Parcel parcel, int id, boolean value) {
        ParcelHelper.writeBoolean(parcel, id, value);
    }

    public static void I0(Parcel parcel, int id, int value) {
        ParcelHelper.writeInt(parcel, id, value);
    }

    public static void J0(Parcel parcel, int id, long value) {
        ParcelHelper.writeLong(parcel, id, value);
    }

    public static void L0(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        ParcelHelper.writeParcelable(parcel, id, value, flags, writeNull);
    }

    /** Puts the parcelled bytes of value into the intent under key. */
    public static void q0(Parcelable value, Intent intent, String key) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        intent.putExtra(key, parcel.marshall());
        parcel.recycle();
    }

    // Checks

    public static <T> T n(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }

    public static <T> T q(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static String k(String value) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(value), "Given String is empty or null");
        return value;
    }
}
