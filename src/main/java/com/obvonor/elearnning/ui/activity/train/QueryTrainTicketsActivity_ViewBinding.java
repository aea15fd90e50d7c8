/*
 * Looks up the train ticket query screen's views under a root view and stores 22 of them in fields
 * of a QueryTrainTicketsActivity. Ten of them also get a click listener that calls the activity's
 * onViewClick with the clicked view. Those ten are also kept in private fields here, so unbind can
 * remove their listeners after it has nulled the activity's fields. The time, price and use-time
 * filters each bind one clickable LinearLayout plus a TextView and an up and a down ImageView with
 * no listener. The binding lasts from the constructor until a single unbind call; a second call
 * throws.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class QueryTrainTicketsActivity_ViewBinding implements Unbinder {
    private QueryTrainTicketsActivity target;

    private View view2131296377;

    private View view2131296484;

    private View view2131297437;

    private View view2131297145;

    private View view2131297594;

    private View view2131296688;

    private View view2131296600;

    private View view2131296396;

    private View view2131296343;

    private View view2131296664;

    @UiThread
    public QueryTrainTicketsActivity_ViewBinding(QueryTrainTicketsActivity target) {
        // The decor view is the search root, so the layout must already be set on the activity, or
        // every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueryTrainTicketsActivity_ViewBinding(final QueryTrainTicketsActivity target, View source) {
        // The target is stored before any lookup so that unbind has something to clear.
        this.target = target;

        View view;
        // Each clickable view follows the same three steps: find it under the source, cast it into
        // the activity field, and save the untyped view in a private field for unbind.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        view2131296377 = view;
        // Every listener forwards to the same method, so onViewClick has to tell the ten clickable
        // views apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_date_img, "field 'choose_date_img' and method 'onViewClick'");
        target.choose_date_img = Utils.castView(view, R.id.choose_date_img, "field 'choose_date_img'", ImageView.class);
        view2131296484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The list view is bound by type only; nothing here sets its adapter or layout, so the
        // activity must do that.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        // The four filter rows (time, price, use time, filter condition) are each clickable as a
        // whole LinearLayout, not through their text or arrow images.
        view = Utils.findRequiredView(source, R.id.time_filter_llt, "field 'time_filter_llt' and method 'onViewClick'");
        target.time_filter_llt = Utils.castView(view, R.id.time_filter_llt, "field 'time_filter_llt'", LinearLayout.class);
        view2131297437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_filter_llt, "field 'price_filter_llt' and method 'onViewClick'");
        target.price_filter_llt = Utils.castView(view, R.id.price_filter_llt, "field 'price_filter_llt'", LinearLayout.class);
        view2131297145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_time_filter_llt, "field 'use_time_filter_llt' and method 'onViewClick'");
        target.use_time_filter_llt = Utils.castView(view, R.id.use_time_filter_llt, "field 'use_time_filter_llt'", LinearLayout.class);
        view2131297594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_condition_llt, "field 'filter_condition_llt' and method 'onViewClick'");
        target.filter_condition_llt = Utils.castView(view, R.id.filter_condition_llt, "field 'filter_condition_llt'", LinearLayout.class);
        view2131296688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The labels inside the filter rows are bound without listeners, so a click on one is
        // handled by its parent row's listener.
        target.time_filter_tv = Utils.findRequiredViewAsType(source, R.id.time_filter_tv, "field 'time_filter_tv'", TextView.class);
        target.price_filter_tv = Utils.findRequiredViewAsType(source, R.id.price_filter_tv, "field 'price_filter_tv'", TextView.class);
        target.use_time_filter_tv = Utils.findRequiredViewAsType(source, R.id.use_time_filter_tv, "field 'use_time_filter_tv'", TextView.class);
        target.filter_condition_tv = Utils.findRequiredViewAsType(source, R.id.filter_condition_tv, "field 'filter_condition_tv'", TextView.class);
        // Each of the time, price and use-time filters has a separate up and down arrow image.
        // Only the filter-condition row has none, so code that updates arrows across all filters
        // must skip it.
        target.time_filter_up_img = Utils.findRequiredViewAsType(source, R.id.time_filter_up_img, "field 'time_filter_up_img'", ImageView.class);
        target.time_filter_down_img = Utils.findRequiredViewAsType(source, R.id.time_filter_down_img, "field 'time_filter_down_img'", ImageView.class);
        target.price_filter_up_img = Utils.findRequiredViewAsType(source, R.id.price_filter_up_img, "field 'price_filter_up_img'", ImageView.class);
        target.price_filter_down_img = Utils.findRequiredViewAsType(source, R.id.price_filter_down_img, "field 'price_filter_down_img'", ImageView.class);
        target.use_time_filter_up_img = Utils.findRequiredViewAsType(source, R.id.use_time_filter_up_img, "field 'use_time_filter_up_img'", ImageView.class);
        target.use_time_filter_down_img = Utils.findRequiredViewAsType(source, R.id.use_time_filter_down_img, "field 'use_time_filter_down_img'", ImageView.class);
        // The date label, the previous-day label and the next-day label each get their own
        // listener.
        view = Utils.findRequiredView(source, R.id.date_tv, "field 'date_tv' and method 'onViewClick'");
        target.date_tv = Utils.castView(view, R.id.date_tv, "field 'date_tv'", TextView.class);
        view2131296600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.before_tv, "field 'before_tv' and method 'onViewClick'");
        target.before_tv = Utils.castView(view, R.id.before_tv, "field 'before_tv'", TextView.class);
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.after_day, "field 'after_day' and method 'onViewClick'");
        target.after_day = Utils.castView(view, R.id.after_day, "field 'after_day'", TextView.class);
        view2131296343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // start_tv is bound without a click listener, while end_tv just below gets one, so only
        // end_tv forwards clicks to onViewClick.
        target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.end_tv, "field 'end_tv' and method 'onViewClick'");
        target.end_tv = Utils.castView(view, R.id.end_tv, "field 'end_tv'", TextView.class);
        view2131296664 = view;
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
        // The target is copied to a local variable before the field is nulled, so the activity's
        // fields can still be cleared after the guard.
        QueryTrainTicketsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before clearing views means that, even if a later step throws, a
        // repeated unbind fails at the guard instead of running twice.
        this.target = null;

        // All 22 activity fields set in the constructor are nulled here, including the ones that
        // have no listener, so the activity keeps no reference to the old view tree.
        target.back_img = null;
        target.choose_date_img = null;
        target.rlv = null;
        target.time_filter_llt = null;
        target.price_filter_llt = null;
        target.use_time_filter_llt = null;
        target.filter_condition_llt = null;
        target.time_filter_tv = null;
        target.price_filter_tv = null;
        target.use_time_filter_tv = null;
        target.filter_condition_tv = null;
        target.time_filter_up_img = null;
        target.time_filter_down_img = null;
        target.price_filter_up_img = null;
        target.price_filter_down_img = null;
        target.use_time_filter_up_img = null;
        target.use_time_filter_down_img = null;
        target.date_tv = null;
        target.before_tv = null;
        target.after_day = null;
        target.start_tv = null;
        target.end_tv = null;

        // The ten views cleared here are exactly the ones given listeners in the constructor; a
        // new clickable view added there needs its own private field and a matching pair of lines
        // here.
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131297437.setOnClickListener(null);
        view2131297437 = null;
        view2131297145.setOnClickListener(null);
        view2131297145 = null;
        view2131297594.setOnClickListener(null);
        view2131297594 = null;
        view2131296688.setOnClickListener(null);
        view2131296688 = null;
        view2131296600.setOnClickListener(null);
        view2131296600 = null;
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296343.setOnClickListener(null);
        view2131296343 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
    }
}
