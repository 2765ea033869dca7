// Stand-in for the ads SDK's runtime utilities (outside code, not served); only a type here.
package ads.api.runtime.util;

public class RuntimeUtils {
}
