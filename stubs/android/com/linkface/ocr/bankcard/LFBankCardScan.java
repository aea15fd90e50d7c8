/*
 * Stand-in for the linkface SDK's LFBankCardScan (camera bank card scan, a licensed SDK that can't be had
 * here): BankCardActivity asks it whether the licence is valid before it scans.
 */
package com.linkface.ocr.bankcard;

import android.content.Context;

public class LFBankCardScan {

    private static final LFBankCardScan INSTANCE = new LFBankCardScan();

    public static LFBankCardScan getInstance() {
        return INSTANCE;
    }

    public void initLicensePath(Context context, String licensePath, String licenseName) {
        // the SDK reads its licence from this path; isLicenseValid says what it finds
    }

    /**
     * The SDK accepts a licence file only when it verifies with its maker's key. No such key is here,
     * so no file passes, present or not.
     */
    public boolean isLicenseValid() {
        return false;
    }
}
