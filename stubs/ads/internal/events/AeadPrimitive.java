// Stand-in for Tink's Aead under the bundled name: Tink's own Aead (served).
package ads.internal.events;

import com.google.crypto.tink.Aead;

public interface AeadPrimitive extends Aead {
}
