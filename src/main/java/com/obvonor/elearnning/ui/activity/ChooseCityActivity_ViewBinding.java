/*
 * Binds the back image and the city list into the activity. Taps on the back image go to
 * onViewClick through a debouncing listener. On unbind, both fields are cleared and the back
 * image's listener is detached.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  /**
   * Kept so unbind can detach the listener after target.back_img has been set to null.
   */
  private View backImgView;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back_img. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // city_lv gets no listener here; item clicks are handled by the activity itself.
    target.city_lv = Utils.findRequiredViewAsType(source, R.id.city_lv, "field 'city_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A repeated unbind throws here instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.city_lv = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
