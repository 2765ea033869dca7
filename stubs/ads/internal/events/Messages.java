// Stand-in for a merged holder of library helpers (R8 output of served libraries): the message of
// Guava's Preconditions.checkPositionIndex, whose builder is private in Guava.
package ads.internal.events;

public final class Messages {
    private Messages() {
    }

    /** The message for an index outside 0..size. */
    public static String positionIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        // Guava throws IllegalArgumentException for a negative size; this stub does not.
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
