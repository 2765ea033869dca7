// Stand-in for Tink's key material type under the bundled name.
package ads.internal.events;

public enum KeyMaterialKind {
    SYMMETRIC
}
