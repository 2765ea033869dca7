// Stand-in for the Play services measurement ScreenInfo (outside code, not served); only a type
// here.
package measurement.internal;

public class ScreenInfo {
}
