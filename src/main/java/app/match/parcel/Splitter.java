package app.match.parcel;

import com.google.common.base.CharMatcher;

/**
 * Split settings: the strategy that finds separators, the matcher trimmed
 * from each piece, and the maximum number of pieces.
 */
public final class Splitter {
    public final SplitStrategy strategy;
    public final CharMatcher matcher;
    public final int limit;

    public Splitter(SplitStrategy strategy) {
        // Defaults: NoneMatcher trims nothing, and a limit of Integer.MAX_VALUE leaves the piece
        // count in effect unbounded.
        this.strategy = strategy;
        this.matcher = NoneMatcher.INSTANCE;
        this.limit = Integer.MAX_VALUE;
    }
}
