// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links, not
// served here). Long links are built locally; a short link is made and resolved in this process
// only (no link service). getDynamicLink reads the link from the intent's data Uri.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private final Map<String, Uri> longLinks = new HashMap<>();
    private final Map<String, Uri> shortLinks = new HashMap<>();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    // The result is null when the intent carries no link. A dynamic link gives the deep link in
    // its "link" parameter; any other Uri is taken as the deep link itself.
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        Uri link;
        synchronized (this) {
            link = longLinks.containsKey(data.toString()) ? longLinks.get(data.toString()) : data;
        }
        String deepLink = link.getQueryParameter("link");
        return Tasks.forResult(new PendingDynamicLinkData(deepLink != null ? Uri.parse(deepLink) : link));
    }

    synchronized Uri shorten(Uri longLink) {
        Uri shortLink = shortLinks.get(longLink.toString());
        if (shortLink == null) {
            String code = Integer.toString(36 * 36 * 36 + shortLinks.size(), 36);
            shortLink = new Uri.Builder().scheme(longLink.getScheme()).authority(longLink.getAuthority())
                    .path(code).build();
            shortLinks.put(longLink.toString(), shortLink);
            longLinks.put(shortLink.toString(), longLink);
        }
        return shortLink;
    }
}
