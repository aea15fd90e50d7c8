/* Stand-in for GSYVideoPlayer's VideoAllCallBack (see com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer). */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
