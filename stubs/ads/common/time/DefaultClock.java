// Stand-in for the Play services default clock (outside code, not served): the device clock,
// which StatsListener reads through android.os.SystemClock.
package ads.common.time;

public final class DefaultClock implements Clock {
}
