/*
 * Attaches the ad image and skip label of an AdActivity layout to its fields and forwards skip
 * taps to onViewClick. unbind nulls both fields and removes the skip listener; calling it a second
 * time throws.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View view2131297318;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // The lookup root is the window's decor view, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    target.ad_img = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'ad_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'skip_tv' and method 'onViewClick'");
    target.skip_tv = Utils.castView(view, R.id.skip_tv, "field 'skip_tv'", TextView.class);
    // Kept so unbind can detach the listener, which holds a reference to the activity.
    view2131297318 = view;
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
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_img = null;
    target.skip_tv = null;

    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
