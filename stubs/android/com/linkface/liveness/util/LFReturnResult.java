/* Stand-in for the linkface liveness SDK's LFReturnResult: what a liveness check kept (frames and a video file). */
package com.linkface.liveness.util;

import com.linkface.liveness.LFLivenessSDK;

import java.io.Serializable;

public class LFReturnResult implements Serializable {

    private LFLivenessSDK.LFLivenessImageResult[] imageResults;
    private String videoResultPath;

    public LFLivenessSDK.LFLivenessImageResult[] getImageResults() {
        return imageResults;
    }

    public void setImageResults(LFLivenessSDK.LFLivenessImageResult[] imageResults) {
        this.imageResults = imageResults;
    }

    public String getVideoResultPath() {
        return videoResultPath;
    }

    public void setVideoResultPath(String videoResultPath) {
        this.videoResultPath = videoResultPath;
    }
}
