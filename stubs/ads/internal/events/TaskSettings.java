// Stand-in for the ads SDK's task settings (outside code, not served).
package ads.internal.events;

public class TaskSettings {
    public Object config;
    public Object options;
    public Object extras;
    public Object state;
}
