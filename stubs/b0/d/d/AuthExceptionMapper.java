// Stand-in for Firebase's exception mapper under the bundled package (outside code, not served). The
// stand-in calls fail with ApiException directly, so there is nothing to map.
package b0.d.d;

public class AuthExceptionMapper extends b0.d.b.c.e.o.y.ApiExceptionMapper {
}
