/*
 * Stand-in for the linkface liveness SDK's LivenessActivity (the camera screen of the face-liveness check).
 * The camera check is not rebuilt; the licence check is: without a valid licence (see LFLivenessSDK) it
 * answers at once with result code 5, which the app reads as "SDK init failed". After a real check it would
 * answer RESULT_OK with an LFReturnResult under "key_detect_result".
 */
package com.linkface.liveness.ui;

import android.app.Activity;
import android.os.Bundle;

import com.linkface.liveness.LFLivenessSDK;

public class LivenessActivity extends Activity {

    public static final int RESULT_SDK_INIT_FAIL = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LFLivenessSDK.getInstance(this).isLicenseValid()) {
            setResult(RESULT_SDK_INIT_FAIL);
        }
        finish();
    }
}
