// Stand-in for Play services' Api.Client under the bundled package (outside code, not served): the
// connection an API's calls run on.
package b0.d.b.c.e.o;

public interface ApiClient {
}
