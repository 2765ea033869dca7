// Stand-in for Tink's JCE engine factories under the bundled name: Tink's EngineFactory (served).
package ads.internal.events;

import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.subtle.EngineWrapper;

import javax.crypto.Cipher;

public final class CryptoProviders {
    public static final EngineFactory<EngineWrapper.TCipher, Cipher> CIPHER = EngineFactory.CIPHER;

    private CryptoProviders() {
    }
}
