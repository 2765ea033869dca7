// Stand-in for the ads SDK's load result (outside code, not served): its data, and whether it was
// taken.
package ads.internal.events;

public class LoadResult {
    public final Object data;
    public boolean completed;

    public LoadResult(Object data) {
        this.data = data;
    }

    public void complete() {
        completed = true;
    }
}
