// Stand-in for Play services' Hex helper (outside code, not served): hands on to Guava's base16.
package app.errors.util;

import com.google.common.io.BaseEncoding;

public final class HexUtil {
    private HexUtil() {
    }

    public static String toHexString(byte[] bytes) {
        return BaseEncoding.base16().lowerCase().encode(bytes);
    }
}
