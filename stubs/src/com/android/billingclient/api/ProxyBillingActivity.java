// Stand-in for Play Billing's ProxyBillingActivity, which would open the Play Store's purchase screen
// from the BUY_INTENT extra. There is no purchase screen here: it closes at once and nothing is bought.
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
