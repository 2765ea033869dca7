// Stand-in for the Play services clock interface (outside code, not served); only a type here.
package ads.common.time;

public interface Clock {
}
