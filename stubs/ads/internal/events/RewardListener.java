// Stand-in for the ads SDK's reward listener (outside code, not served); only a type here.
package ads.internal.events;

public interface RewardListener extends android.os.IInterface {
}
