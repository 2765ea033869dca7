// Stand-in for com.android.billingclient.api.ProxyBillingActivity (Google Play Billing Library),
// the activity that hosts the store's purchase screen. There is no store screen here: it finishes
// at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
