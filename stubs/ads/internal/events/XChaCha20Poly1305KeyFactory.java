// Stand-in for Tink's XChaCha20Poly1305 key factory under the bundled name.
package ads.internal.events;

import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;

public final class XChaCha20Poly1305KeyFactory extends KeyFactoryBase<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305KeyProto> {
    public final XChaCha20Poly1305KeyManager manager;

    public XChaCha20Poly1305KeyFactory(XChaCha20Poly1305KeyManager manager, Class<XChaCha20Poly1305KeyFormat> formatClass) {
        super(formatClass);
        this.manager = manager;
    }
}
