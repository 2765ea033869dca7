// Guava's CharMatcher (served) under the name the bundled splitter uses.
package app.match.parcel;

public abstract class CharPredicate extends com.google.common.base.CharMatcher {
}
