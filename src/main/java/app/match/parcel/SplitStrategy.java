package app.match.parcel;

import com.google.common.base.CharMatcher;

/** Holds the matcher that finds the separators between pieces. */
public final class SplitStrategy {
    /**
     * Used to find separators, never to trim pieces.
     */
    public final CharMatcher matcher;

    public SplitStrategy(CharMatcher matcher) {
        this.matcher = matcher;
    }
}
