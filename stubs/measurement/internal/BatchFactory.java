// Stand-in for the Play services measurement BatchFactory (outside code, not served); only a type
// here.
package measurement.internal;

public class BatchFactory {
}
