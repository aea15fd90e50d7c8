/*
 * Finds the train ticket rules screen's views under a root view and stores them in the activity's
 * fields. Clicks on the back image and the seven RelativeLayout rows all go to the activity's
 * single onViewClick. All binding happens in the constructor, one lookup after another, and each
 * lookup fails at once if the id is missing or the view has the wrong type. unbind reverses the
 * work exactly once: it clears every field it set and detaches each listener, and a second call
 * throws.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

/**
 * Holds the activity from construction until unbind; the eight View fields below keep the
 * clickable views so their listeners can be removed later.
 */
public class BookingTrainTicketsRulesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private BookingTrainTicketsRulesActivity target;

  /**
   * Same view as back_img, held only so unbind can clear its click listener.
   */
  private View view2131296377;

  /**
   * Same view as get_ticket_explain_rlt, held for listener removal.
   */
  private View view2131296725;

  /**
   * Same view as verification_explain_rlt, held for listener removal.
   */
  private View view2131297613;

  /**
   * Same view as buy_ticket_rlt, held for listener removal.
   */
  private View view2131296421;

  /**
   * Same view as refund_ticket_rlt, held for listener removal.
   */
  private View view2131297209;

  /**
   * Same view as refund_ticket_charge_rlt, held for listener removal.
   */
  private View view2131297207;

  /**
   * Same view as refund_alter_adjust_rlt, held for listener removal.
   */
  private View view2131297202;

  /**
   * Same view as statement_rlt, held for listener removal.
   */
  private View view2131297365;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public BookingTrainTicketsRulesActivity_ViewBinding(BookingTrainTicketsRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking any root view lets the same binding work on whichever view tree holds these ids.
   */
  @UiThread
  public BookingTrainTicketsRulesActivity_ViewBinding(final BookingTrainTicketsRulesActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    // castView checks that the found view is an ImageView and throws otherwise, so the field never
    // holds a wrong type.
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296377 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, so the activity must switch on the view id
        // to act.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_ticket_explain_rlt, "field 'get_ticket_explain_rlt' and method 'onViewClick'");
    target.get_ticket_explain_rlt = Utils.castView(view, R.id.get_ticket_explain_rlt, "field 'get_ticket_explain_rlt'", RelativeLayout.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The LinearLayout and ImageView for this row are bound with no listener; only the
    // RelativeLayout above them takes clicks. The same pattern repeats for each later row.
    target.get_ticket_explain_llt = Utils.findRequiredViewAsType(source, R.id.get_ticket_explain_llt, "field 'get_ticket_explain_llt'", LinearLayout.class);
    target.get_img = Utils.findRequiredViewAsType(source, R.id.get_img, "field 'get_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.verification_explain_rlt, "field 'verification_explain_rlt' and method 'onViewClick'");
    target.verification_explain_rlt = Utils.castView(view, R.id.verification_explain_rlt, "field 'verification_explain_rlt'", RelativeLayout.class);
    view2131297613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.verification_explain_llt = Utils.findRequiredViewAsType(source, R.id.verification_explain_llt, "field 'verification_explain_llt'", LinearLayout.class);
    target.verification_img = Utils.findRequiredViewAsType(source, R.id.verification_img, "field 'verification_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buy_ticket_rlt, "field 'buy_ticket_rlt' and method 'onViewClick'");
    target.buy_ticket_rlt = Utils.castView(view, R.id.buy_ticket_rlt, "field 'buy_ticket_rlt'", RelativeLayout.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.buy_ticket_llt = Utils.findRequiredViewAsType(source, R.id.buy_ticket_llt, "field 'buy_ticket_llt'", LinearLayout.class);
    target.buy_img = Utils.findRequiredViewAsType(source, R.id.buy_img, "field 'buy_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_ticket_rlt, "field 'refund_ticket_rlt' and method 'onViewClick'");
    target.refund_ticket_rlt = Utils.castView(view, R.id.refund_ticket_rlt, "field 'refund_ticket_rlt'", RelativeLayout.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refund_ticket_llt = Utils.findRequiredViewAsType(source, R.id.refund_ticket_llt, "field 'refund_ticket_llt'", LinearLayout.class);
    target.refund_img = Utils.findRequiredViewAsType(source, R.id.refund_img, "field 'refund_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_ticket_charge_rlt, "field 'refund_ticket_charge_rlt' and method 'onViewClick'");
    target.refund_ticket_charge_rlt = Utils.castView(view, R.id.refund_ticket_charge_rlt, "field 'refund_ticket_charge_rlt'", RelativeLayout.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refund_ticket_charge_llt = Utils.findRequiredViewAsType(source, R.id.refund_ticket_charge_llt, "field 'refund_ticket_charge_llt'", LinearLayout.class);
    target.refund_charge_img = Utils.findRequiredViewAsType(source, R.id.refund_charge_img, "field 'refund_charge_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_alter_adjust_rlt, "field 'refund_alter_adjust_rlt' and method 'onViewClick'");
    target.refund_alter_adjust_rlt = Utils.castView(view, R.id.refund_alter_adjust_rlt, "field 'refund_alter_adjust_rlt'", RelativeLayout.class);
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refund_alter_adjust_llt = Utils.findRequiredViewAsType(source, R.id.refund_alter_adjust_llt, "field 'refund_alter_adjust_llt'", LinearLayout.class);
    target.refund_alter_adjust_img = Utils.findRequiredViewAsType(source, R.id.refund_alter_adjust_img, "field 'refund_alter_adjust_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.statement_rlt, "field 'statement_rlt' and method 'onViewClick'");
    target.statement_rlt = Utils.castView(view, R.id.statement_rlt, "field 'statement_rlt'", RelativeLayout.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last lookups; by here all 22 fields are set, and an exception at any earlier step leaves the
    // later fields unset.
    target.statement_llt = Utils.findRequiredViewAsType(source, R.id.statement_llt, "field 'statement_llt'", LinearLayout.class);
    target.statement_img = Utils.findRequiredViewAsType(source, R.id.statement_img, "field 'statement_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be nulled before the views are cleared; a repeat
    // call then sees null and throws instead of running twice.
    BookingTrainTicketsRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once the bindings are gone.
    target.back_img = null;
    target.get_ticket_explain_rlt = null;
    target.get_ticket_explain_llt = null;
    target.get_img = null;
    target.verification_explain_rlt = null;
    target.verification_explain_llt = null;
    target.verification_img = null;
    target.buy_ticket_rlt = null;
    target.buy_ticket_llt = null;
    target.buy_img = null;
    target.refund_ticket_rlt = null;
    target.refund_ticket_llt = null;
    target.refund_img = null;
    target.refund_ticket_charge_rlt = null;
    target.refund_ticket_charge_llt = null;
    target.refund_charge_img = null;
    target.refund_alter_adjust_rlt = null;
    target.refund_alter_adjust_llt = null;
    target.refund_alter_adjust_img = null;
    target.statement_rlt = null;
    target.statement_llt = null;
    target.statement_img = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the binding would otherwise keep the activity reachable.
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
  }
}
