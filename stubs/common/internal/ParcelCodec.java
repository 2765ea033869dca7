// Stand-in for the Play services binder parcel codec (outside code, not served), under the name the
// measurement pieces use: the same class as ads.internal.events.ParcelUtils.
package common.internal;

import ads.internal.events.ParcelUtils;

public final class ParcelCodec extends ParcelUtils {
    private ParcelCodec() {
    }
}
