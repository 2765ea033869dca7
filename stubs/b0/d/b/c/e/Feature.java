// Stand-in for Play services' Feature under the bundled package (outside code, not served): a named,
// versioned capability a call needs from the service.
package b0.d.b.c.e;

public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
