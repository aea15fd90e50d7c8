/*
 * Binds ExamActivity's toolbar, title, pass-standard text, question container and submit button to
 * views under a root view, and sends debounced clicks on the submit button to onViewClick. unbind
 * may run once; it clears the fields and the listener so the binding no longer links the activity
 * to those views.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  private View viewSubmitTv;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.pass_standard_tv = Utils.findRequiredViewAsType(source, R.id.pass_standard_tv, "field 'pass_standard_tv'", TextView.class);
    target.question_llt = Utils.findRequiredViewAsType(source, R.id.question_llt, "field 'question_llt'", LinearLayout.class);
    // submit_tv serves both as a field and as a click source, so it is found once and then cast;
    // the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClick'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    // Kept so unbind can detach the listener even after the activity's own field has been nulled.
    viewSubmitTv = view;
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
    ExamActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.pass_standard_tv = null;
    target.question_llt = null;
    target.submit_tv = null;

    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
