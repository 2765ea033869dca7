// Stand-in for Play services' message digest helper (outside code, not served): the platform's
// digest for the algorithm, or null when there is none.
package app.errors.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MessageDigests {
    private MessageDigests() {
    }

    public static MessageDigest getInstance(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
