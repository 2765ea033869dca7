// Stand-in for Play services' Feature under its bundled short name (outside code, not served): a
// named, versioned capability a call needs from the service.
package b0.d.b.c.e;

public final class d {
    public final String name;
    public final long version;

    public d(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
