// Stand-in for the ads SDK's mediation adapter listener (outside code, not served); only a type
// here.
package ads.internal.events;

public interface AdapterListener extends android.os.IInterface {
}
