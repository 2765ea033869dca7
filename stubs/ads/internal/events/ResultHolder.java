// Stand-in for the ads SDK's loading holder (outside code, not served): whether a load runs, and
// its data.
package ads.internal.events;

public class ResultHolder {
    public boolean loading;
    public Object data;
}
