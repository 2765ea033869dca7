// Stand-in for the ads SDK's signals request (outside code, not served).
package ads.internal.events;

public class SignalsRequestParcel {
    public Object requestData;
}
