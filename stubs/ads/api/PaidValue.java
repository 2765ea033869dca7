// Stand-in for the ads SDK's paid value (outside code, not served): precision type, currency code,
// value in micros.
package ads.api;

public final class PaidValue {
    public final int type;
    public final String code;
    public final long value;

    public PaidValue(int type, String code, long value) {
        this.type = type;
        this.code = code;
        this.value = value;
    }
}
