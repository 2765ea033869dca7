// Stand-in for the ads SDK's request pipeline stages (outside code, not served).
package ads.internal.events;

public enum PipelineStage {
    SIGNALS,
    RENDERER
}
