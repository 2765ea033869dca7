// Stand-in for the Play services measurement event record (outside code, not served): one event's
// time and encoded bytes.
package measurement.internal;

public final class EventRecord {
    public final String name;
    public final long timestamp;
    public final byte[] data;

    public EventRecord(String name, long timestamp, byte[] data) {
        this.name = name;
        this.timestamp = timestamp;
        this.data = data;
    }

    public int getSize() {
        return data.length;
    }
}
