// Stand-in for the ads SDK's ad request builder (outside code, not served): the settings AdConfig
// copies; the collections start empty.
package ads.internal.events;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdConfigBuilder {
    public Date birthday;
    public String contentUrl;
    public List<String> categoryExclusions = new ArrayList<>();
    public int gender = -1;
    public Set<String> keywords = new HashSet<>();
    public Location location;
    public boolean testDevice;
    public Bundle extras = new Bundle();
    public Map<Class<? extends Object>, Object> customTargeting = new HashMap<>();
    public String appName;
    public String publisherId;
    public int maxAdCount = -1;
    public Set<String> neighboringUrls = new HashSet<>();
    public Bundle publisherExtras = new Bundle();
    public Set<String> testIds = new HashSet<>();
    public boolean manualImpressions;
    public int contentMode;
    public String requestAgent;
    public int adUnitType;
}
