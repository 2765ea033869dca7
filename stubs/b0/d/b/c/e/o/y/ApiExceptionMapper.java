// Stand-in for Play services' ApiExceptionMapper under the bundled package (outside code, not
// served). The stand-in calls fail with ApiException directly, so there is nothing to map.
package b0.d.b.c.e.o.y;

public class ApiExceptionMapper {
}
