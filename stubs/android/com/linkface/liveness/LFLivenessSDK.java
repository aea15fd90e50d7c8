/*
 * Stand-in for the linkface liveness SDK's entry (a licensed face-liveness SDK that can't be had here):
 * LivenessActivity asks it whether the licence is valid; it holds the type of the frames a check keeps.
 */
package com.linkface.liveness;

import android.content.Context;

import java.io.Serializable;

public class LFLivenessSDK {

    private static LFLivenessSDK instance;

    public static synchronized LFLivenessSDK getInstance(Context context) {
        if (instance == null) {
            instance = new LFLivenessSDK();
        }
        return instance;
    }

    public void initLicPath(String licensePath, String licenseName) {
        // the SDK reads its licence from this path; isLicenseValid says what it finds
    }

    /**
     * The SDK accepts a licence file only when it verifies with its maker's key. No such key is here,
     * so no file passes, present or not.
     */
    public boolean isLicenseValid() {
        return false;
    }

    /** One frame the liveness check kept (an encoded image). */
    public static class LFLivenessImageResult implements Serializable {
        public byte[] image;

        public LFLivenessImageResult(byte[] image) {
            this.image = image;
        }
    }
}
