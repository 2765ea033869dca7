// Stand-in for Tink's XChaCha20Poly1305 key factory under the bundled name.
package ads.internal.events;

public final class XChaCha20Poly1305KeyFactory extends KeyFactoryBase<XChaCha20Poly1305KeyFormatProto, XChaCha20Poly1305KeyProto> {
    public final XChaCha20Poly1305KeyManager manager;

    public XChaCha20Poly1305KeyFactory(XChaCha20Poly1305KeyManager manager, Class<XChaCha20Poly1305KeyFormatProto> formatClass) {
        super(formatClass);
        this.manager = manager;
    }
}
