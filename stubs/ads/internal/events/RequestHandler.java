// Stand-in for the ads SDK's request handler base (outside code, not served): a request's input and
// data.
package ads.internal.events;

public class RequestHandler {
    public final RequestInput input;
    public final Object data;

    public RequestHandler(RequestInput input, Object data) {
        this.input = input;
        this.data = data;
    }
}
