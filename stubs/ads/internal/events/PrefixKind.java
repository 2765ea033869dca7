// Stand-in for Tink's output prefix type under the bundled name.
package ads.internal.events;

public enum PrefixKind {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
