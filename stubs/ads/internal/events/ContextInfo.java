// Stand-in for the ads SDK's context signal (outside code, not served); only a type here.
package ads.internal.events;

public class ContextInfo {
}
