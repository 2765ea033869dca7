package app.match.parcel;

/**
 * Split iterator that finds separators with the matcher of its strategy.
 */
public final class DelimitedIterator extends AbstractSplitIterator {
    /**
     * This matcher finds separators. The matcher taken from Splitter only trims pieces.
     */
    public final SplitStrategy strategy;

    public DelimitedIterator(SplitStrategy strategy, Splitter splitter, CharSequence input) {
        super(splitter, input);
        this.strategy = strategy;
    }
}
