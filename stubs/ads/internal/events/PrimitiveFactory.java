// Stand-in for Tink's primitive factory under the bundled name: the primitive a key type makes.
package ads.internal.events;

public class PrimitiveFactory {
    public final Class<?> primitiveClass;

    public PrimitiveFactory(Class<?> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }
}
