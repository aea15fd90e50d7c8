/*
 * Finds the date picker's back row, confirm text and calendar view under a root view and stores
 * them in the activity. Clicks on the first two go to onViewClick; the calendar view gets no
 * listener here. unbind clears the three fields and both listeners once, and a second call throws.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.rich.library.CalendarSelectView;

public class CalendarSelectAcitivity_ViewBinding implements Unbinder {
  private CalendarSelectAcitivity target;

  /**
   * Back row, held so unbind can clear its listener.
   */
  private View view2131296380;

  /**
   * Confirm text, held for the same reason.
   */
  private View view2131297388;

  @UiThread
  public CalendarSelectAcitivity_ViewBinding(CalendarSelectAcitivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarSelectAcitivity_ViewBinding(final CalendarSelectAcitivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClick'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound after the two clickable views; a missing id, or a view that is not a
    // CalendarSelectView, throws here.
    target.csv = Utils.findRequiredViewAsType(source, R.id.calendar_select, "field 'csv'", CalendarSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarSelectAcitivity target = this.target;
    // target is nulled before the fields, so a repeat unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.sure_tv = null;
    target.csv = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
  }
}
