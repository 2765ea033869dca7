// Stand-in for Volley's cache directory supplier (Volley is not on Maven Central).
package ads.internal.events;

import java.io.File;

public interface CacheDirProvider {
    File getVolleyCacheFile();
}
