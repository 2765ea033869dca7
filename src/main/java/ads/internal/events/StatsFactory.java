package ads.internal.events;

public final class StatsFactory implements ValueSupplier {
    public final ValueProvider<ClockInfo> clockProvider;
    public final ValueProvider<String> nameProvider;
    public final ValueProvider<StatsListener> statsProvider;
    public final ValueProvider<String> tagProvider;
    public final ValueProvider<VersionInfo> versionProvider;

    public StatsFactory(ValueProvider<String> nameProvider, ValueProvider<String> tagProvider, ValueProvider<StatsListener> statsProvider, ValueProvider<ClockInfo> clockProvider, ValueProvider<VersionInfo> versionProvider) {
        this.nameProvider = nameProvider;
        this.tagProvider = tagProvider;
        this.statsProvider = statsProvider;
        this.clockProvider = clockProvider;
        this.versionProvider = versionProvider;
    }

    public static StatsFactory create(ValueProvider<String> nameProvider, ValueProvider<String> tagProvider, ValueProvider<StatsListener> statsProvider, ValueProvider<ClockInfo> clockProvider, ValueProvider<VersionInfo> versionProvider) {
        return new StatsFactory(nameProvider, tagProvider, statsProvider, clockProvider, versionProvider);
    }

    @Override
    public final Object get() {
        return new StatsRecord(this.nameProvider.get(), this.tagProvider.get(), this.statsProvider.get(), this.clockProvider.get(), this.versionProvider.get());
    }
}
