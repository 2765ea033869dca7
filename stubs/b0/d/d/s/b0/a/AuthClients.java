// Stand-in for Firebase auth's pair of API clients under the bundled package (outside code, not
// served): the one through Play services, the one through the bundled module (either may be null)
// and their versions.
package b0.d.d.s.b0.a;

import b0.d.b.c.e.o.GoogleApi;

public final class AuthClients<O> {
    public final GoogleApi<O> gmsClient;
    public final GoogleApi<O> moduleClient;
    public final ModuleVersions versions;

    public AuthClients(GoogleApi<O> gmsClient, GoogleApi<O> moduleClient, ModuleVersions versions) {
        this.gmsClient = gmsClient;
        this.moduleClient = moduleClient;
        this.versions = versions;
    }
}
