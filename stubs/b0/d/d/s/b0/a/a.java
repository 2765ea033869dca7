// Stand-in for Firebase auth's pair of API clients under its bundled short name (outside code, not
// served): the one through Play services, the one through the bundled module (either may be null)
// and their versions.
package b0.d.d.s.b0.a;

import b0.d.b.c.e.o.m;

public final class a<O> {
    public final m<O> gmsClient;
    public final m<O> moduleClient;
    public final b versions;

    public a(m<O> gmsClient, m<O> moduleClient, b versions) {
        this.gmsClient = gmsClient;
        this.moduleClient = moduleClient;
        this.versions = versions;
    }
}
