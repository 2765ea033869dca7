// Stand-in for the Play services measurement UploadConfig (outside code, not served); only a type
// here.
package measurement.internal;

public class UploadConfig {
}
