// Stand-in for the Play services measurement flags (outside code, not served), as EventBatch reads
// them: the batch limits, in bytes and in events.
package measurement.internal;

public final class MeasurementFlags {
    public static final Flag<Integer> maxBatchSize = new Flag<>(65536);
    public static final Flag<Integer> maxEventsPerBatch = new Flag<>(1000);

    private MeasurementFlags() {
    }

    public static final class Flag<V> {
        public volatile V value;

        public Flag(V defaultValue) {
            this.value = defaultValue;
        }

        /** The override when one is given, else the flag's value. */
        public V get(V override) {
            return override != null ? override : value;
        }
    }
}
