package ads.internal.events;

import java.security.GeneralSecurityException;

/**
 * Key manager for XChaCha20Poly1305 keys; accepted keys are 32 bytes long.
 */
public final class XChaCha20Poly1305KeyManager extends KeyTypeManagerBase {

  public XChaCha20Poly1305KeyManager() {
    super(XChaCha20Poly1305KeyProto.class,
        new PrimitiveFactory(AeadPrimitive.class));
  }

  @Override
  public final void validateKey(BaseMessage keyProto) throws GeneralSecurityException {
    XChaCha20Poly1305KeyProto key = (XChaCha20Poly1305KeyProto) keyProto;
    KeyValidators.validateVersion(key.version);
    if (key.keyValue.size() != 32) { // 32 = 256 bits
      throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
    }
  }

  @Override
  public final BaseMessage parseKey(ProtoBytes byteString) throws InvalidProtoException {
    // An empty registry means no proto extensions are recognised while parsing.
    ProtoExtensionRegistry extensionRegistryLite = ProtoExtensionRegistry.getEmptyRegistry();
    return (XChaCha20Poly1305KeyProto) ProtoMessageBase.parseFrom(XChaCha20Poly1305KeyProto.DEFAULT_INSTANCE,
        byteString, extensionRegistryLite);
  }

  @Override
  public final String getTypeUrl() {
    // Stored keys refer to this type URL, so changing it stops existing keys from matching this
    // manager.
    return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
  }

  @Override
  public final KeyMaterialKind getKeyMaterialType() {
    return KeyMaterialKind.SYMMETRIC;
  }

  /**
   * Returns a new factory on every call, bound to this manager.
   */
  @Override
  public final KeyFactoryBase<XChaCha20Poly1305KeyFormatProto, XChaCha20Poly1305KeyProto> keyFactory() {
    return new XChaCha20Poly1305KeyFactory(this, XChaCha20Poly1305KeyFormatProto.class);
  }
}
