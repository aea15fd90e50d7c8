/*
 * Connects MyCourseDetailsActivity's bound fields to views looked up in a source view and sends
 * clicks on start_img and fullscreen_img to onViewClick. The one-argument constructor uses the
 * activity's decor view as the source. Each lookup throws, naming the field, if the view is absent
 * or has the wrong type. The two clickable views are kept so unbind can detach their listeners.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyCourseDetailsActivity_ViewBinding implements Unbinder {
  private MyCourseDetailsActivity target;

  /**
   * The click views are held here only so unbind can remove their listeners.
   */
  private View view2131297352;

  private View view2131296719;

  @UiThread
  public MyCourseDetailsActivity_ViewBinding(MyCourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseDetailsActivity_ViewBinding(final MyCourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_img, "field 'start_img' and method 'onViewClick'");
    target.start_img = Utils.castView(view, R.id.start_img, "field 'start_img'", ImageView.class);
    view2131297352 = view;
    // DebouncingOnClickListener drops further clicks arriving right after one it handled, then
    // forwards to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.fullscreen_img, "field 'fullscreen_img' and method 'onViewClick'");
    target.fullscreen_img = Utils.castView(view, R.id.fullscreen_img, "field 'fullscreen_img'", ImageView.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.rlv = null;
    target.start_img = null;
    target.progress = null;
    target.fullscreen_img = null;

    view2131297352.setOnClickListener(null);
    view2131297352 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
