// Stand-in for Tink's XChaCha20Poly1305 key format message under the bundled name; only a type
// here.
package ads.internal.events;

public final class XChaCha20Poly1305KeyFormatProto {
}
