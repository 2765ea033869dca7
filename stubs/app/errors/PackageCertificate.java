// Stand-in for Play services' certificate data (outside code, not served): a package's signing
// certificate bytes.
package app.errors;

public class PackageCertificate {
    private final byte[] bytes;

    public PackageCertificate(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
