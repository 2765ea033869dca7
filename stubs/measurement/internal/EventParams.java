// Stand-in for the Play services measurement event parameters (outside code, not served).
package measurement.internal;

import android.os.Bundle;

public final class EventParams {
    public final Bundle values;

    public EventParams(Bundle values) {
        this.values = values;
    }
}
