/*
 * Binds the video player and the RecyclerView of an AudioAndVideoFragment to the views with
 * matching ids in its inflated layout, and clears both fields on unbind. BaseFragment's
 * ButterKnife.bind call creates this binding, and its onDestroyView ends it.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AudioAndVideoFragment_ViewBinding implements Unbinder {
  private AudioAndVideoFragment target;

  @UiThread
  public AudioAndVideoFragment_ViewBinding(AudioAndVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so the
    // layout must contain both views with these types.
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", StandardGSYVideoPlayer.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAndVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_player = null;
    target.rlv = null;
  }
}
