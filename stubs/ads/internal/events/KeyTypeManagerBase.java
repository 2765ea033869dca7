// Stand-in for Tink's key type manager base under the bundled names (Tink is served, but its
// base has other method names): a key type's manager validates and parses its keys.
package ads.internal.events;

import java.security.GeneralSecurityException;

public abstract class KeyTypeManagerBase {
    public final Class<?> keyClass;
    public final PrimitiveFactory[] factories;

    public KeyTypeManagerBase(Class<?> keyClass, PrimitiveFactory... factories) {
        this.keyClass = keyClass;
        this.factories = factories;
    }

    public abstract void validateKey(BaseMessage keyProto) throws GeneralSecurityException;

    public abstract BaseMessage parseKey(ProtoBytes bytes) throws InvalidProtoException;

    public abstract String getTypeUrl();

    public abstract KeyMaterialKind getKeyMaterialType();

    public abstract KeyFactoryBase<?, ?> keyFactory();
}
