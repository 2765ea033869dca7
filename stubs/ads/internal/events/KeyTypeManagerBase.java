// Stand-in for Tink's key type manager base under the bundled names (Tink is served, but its
// base has other method names): a key type's manager validates and parses its keys.
package ads.internal.events;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

public abstract class KeyTypeManagerBase {
    public final Class<?> keyClass;
    public final PrimitiveFactory[] factories;

    public KeyTypeManagerBase(Class<?> keyClass, PrimitiveFactory... factories) {
        this.keyClass = keyClass;
        this.factories = factories;
    }

    public abstract void validateKey(BaseMessage keyProto) throws GeneralSecurityException;

    public abstract BaseMessage parseKey(ByteString bytes) throws InvalidProtocolBufferException;

    public abstract String getTypeUrl();

    public abstract KeyMaterialType getKeyMaterialType();

    public abstract KeyFactoryBase<?, ?> keyFactory();
}
