/* Stand-in for GSYVideoPlayer's GSYSampleCallBack (see com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer). */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Two of the library's many empty callbacks.
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }
}
