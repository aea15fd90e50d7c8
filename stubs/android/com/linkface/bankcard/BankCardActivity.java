/*
 * Stand-in for the linkface SDK's bank card scanner screen (a device camera and a licensed SDK that
 * can't be had here). The camera scan is not rebuilt; the licence check is: without a valid licence
 * (see LFBankCardScan) it answers result code 3 ("SDK init failed") at once. After a real scan it would
 * leave the BankCard under "com.linkface.card.scanResult" and the crop under "com.linkface.card.image"
 * in LFIntentTransportData and answer 1.
 */
package com.linkface.bankcard;

import android.app.Activity;
import android.os.Bundle;

import com.linkface.ocr.bankcard.LFBankCardScan;

public class BankCardActivity extends Activity {

    public static final int RESULT_SDK_INIT_FAIL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LFBankCardScan.getInstance().isLicenseValid()) {
            setResult(RESULT_SDK_INIT_FAIL);
        }
        finish();
    }
}
