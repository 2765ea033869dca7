// Stand-in for the ads SDK's RewardError (outside code, not served); only a type here.
package ads.internal.events;

public class RewardError {
}
