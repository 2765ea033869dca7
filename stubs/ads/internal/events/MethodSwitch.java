// Stand-in for the protobuf-lite switch map: invokeMethod's number n selects case CASES[n - 1].
package ads.internal.events;

public final class MethodSwitch {
    public static final int[] CASES = {1, 2, 3, 4, 5, 6, 7};

    private MethodSwitch() {
    }
}
