// Stand-in for the ads SDK's version info (outside code, not served): the SDK's versions and
// whether it is the client's own build.
package ads.internal.events;

public final class VersionInfoParcel {
    public final int buildVersion;
    public final int clientVersion;
    public final boolean isClientJar;

    public VersionInfoParcel(int buildVersion, int clientVersion, boolean isClientJar) {
        this.buildVersion = buildVersion;
        this.clientVersion = clientVersion;
        this.isClientJar = isClientJar;
    }
}
