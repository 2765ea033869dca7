// Stand-in for Tink's validators under the bundled name: hands on to Tink's Validators (served).
// The key types here are at version 0.
package ads.internal.events;

import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

public final class KeyValidators {
    public static final int CURRENT_VERSION = 0;

    private KeyValidators() {
    }

    public static void validateVersion(int version) throws GeneralSecurityException {
        Validators.validateVersion(version, CURRENT_VERSION);
    }
}
