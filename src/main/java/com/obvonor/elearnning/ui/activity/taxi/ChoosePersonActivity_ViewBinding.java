/*
 * Connects a ChoosePersonActivity to its layout. It fills the activity's five view fields and
 * sends clicks on tongxunlu, sure_btn and back_img to target.onClickView through debouncing
 * listeners. Those three views are kept here so that unbind, which may be called only once, can
 * remove their listeners and clear every assigned field.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ChoosePersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second call throws instead of running again.
   */
  private ChoosePersonActivity target;

  private View tongxunluView;
  private View sureBtnView;
  private View backImgView;

  @UiThread
  public ChoosePersonActivity_ViewBinding(ChoosePersonActivity target) {
    // Searches from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePersonActivity_ViewBinding(final ChoosePersonActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tongxunlu is missing from the layout. The message names both the field and
    // onClickView.
    view = Utils.findRequiredView(source, R.id.tongxunlu, "field 'tongxunlu' and method 'onClickView'");
    target.tongxunlu = Utils.castView(view, R.id.tongxunlu, "field 'tongxunlu'", TextView.class);
    tongxunluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The two edit fields are read by onClickView and onActivityResult but never clicked, so they
    // get no listener and are not kept here.
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'onClickView'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClickView'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePersonActivity target = this.target;
    // Guards against a second unbind after the target reference was dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tongxunlu = null;
    target.name_edt = null;
    target.phone_edt = null;
    target.sure_btn = null;
    target.back_img = null;

    // The kept view references are used here because the activity's own fields were cleared just
    // above.
    tongxunluView.setOnClickListener(null);
    tongxunluView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
