// Stand-in for the ads SDK's time-to-content config (outside code, not served): a name and the
// stages it runs between.
package ads.internal.events;

public final class TtcConfig {
    public final String name;
    public final PipelineStage start;
    public final PipelineStage end;

    public TtcConfig(String name, PipelineStage start, PipelineStage end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }
}
