/*
 * Stand-in for the linkface SDK's IDCardActivity (the camera screen that scans an ID card). The camera scan
 * is not rebuilt; the licence check is: without a valid licence (see LFIDCardScan) the SDK answers result
 * code 3 ("SDK init failed") at once. After a real scan it would leave the IDCard under
 * "com.linkface.card.scanResult" and the photo under "com.linkface.card.image" in LFIntentTransportData
 * and answer 1.
 */
package com.linkface.idcard;

import android.app.Activity;
import android.os.Bundle;

import com.linkface.ocr.idcard.LFIDCardScan;

public class IDCardActivity extends Activity {

    public static final int RESULT_SDK_INIT_FAIL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LFIDCardScan.getInstance().isLicenseValid()) {
            setResult(RESULT_SDK_INIT_FAIL);
        }
        finish();
    }
}
