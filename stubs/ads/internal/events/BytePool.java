// Stand-in for Volley's byte array pool (Volley is not on Maven Central): hands out buffers of at
// least the asked size, reusing returned ones, and keeps at most sizeLimit bytes.
package ads.internal.events;

import java.util.ArrayList;
import java.util.List;

public class BytePool {
    private final List<byte[]> buffers = new ArrayList<>();
    private final int sizeLimit;
    private int size;

    public BytePool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public synchronized byte[] getBuf(int length) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            if (buf.length >= length) {
                buffers.remove(i);
                size -= buf.length;
                return buf;
            }
        }
        return new byte[length];
    }

    /** Keeps buf for reuse; null, or a buffer past the limit, is dropped. */
    public synchronized void returnBuf(byte[] buf) {
        // Dropped when the total would pass sizeLimit; Volley instead keeps it and evicts older
        // buffers.
        if (buf == null || size + buf.length > sizeLimit) {
            return;
        }
        buffers.add(buf);
        size += buf.length;
    }
}
