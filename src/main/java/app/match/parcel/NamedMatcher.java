package app.match.parcel;

import com.google.common.base.CharMatcher;

/**
 * Matcher whose string form is a fixed name.
 */
public abstract class NamedMatcher extends CharMatcher {
    /**
     * toString returns this unchanged, e.g. "CharMatcher.none()" for NoneMatcher.
     */
    public final String name;

    public NamedMatcher(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
