// Stand-in for Firebase auth's module versions under the bundled package (outside code, not served):
// where calls load from, the bundled module's version and the versions of others.
package b0.d.d.s.b0.a;

import java.util.Map;

public final class ModuleVersions {
    public final int loadSource;
    public final int moduleVersion;
    public final Map<String, Integer> otherVersions;

    public ModuleVersions(int loadSource, int moduleVersion, Map<String, Integer> otherVersions) {
        this.loadSource = loadSource;
        this.moduleVersion = moduleVersion;
        this.otherVersions = otherVersions;
    }
}
