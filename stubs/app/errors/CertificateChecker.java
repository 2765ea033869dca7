// Stand-in for Play services' Google certificate check (outside code, not served): whether a
// package's certificate is one of Google's. This machine holds no Google certificates, so none is.
package app.errors;

public final class CertificateChecker {
    private CertificateChecker() {
    }

    public static Result verify(String packageName, PackageCertificate certificate, boolean allowTestKeys,
            boolean ignoreTestKeysOverride) {
        return new Result(false);
    }

    public static final class Result {
        public final boolean allowed;

        Result(boolean allowed) {
            this.allowed = allowed;
        }
    }
}
