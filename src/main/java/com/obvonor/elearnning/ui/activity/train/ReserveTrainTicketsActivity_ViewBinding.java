/*
 * Binds the views of ReserveTrainTicketsActivity to its fields and sends clicks on them to its
 * onViewClick method, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by id in a source view and stores it in the activity's field. For each clickable view it
 * also installs a debouncing listener and keeps the view in a private field of this class.
 * unbind() reverses that work: it clears the activity's fields and detaches each stored listener,
 * and it can run only once per binding.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

/**
 * Holds the activity only between construction and unbind. The view fields exist only so that
 * unbind can reach the views that got listeners, including trip_protection_rlt, which has no field
 * on the activity.
 */
public class ReserveTrainTicketsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value is how a second unbind call
     * is detected.
     */
    private ReserveTrainTicketsActivity target;

    /**
     * Each of these holds one clickable view whose listener must be removed in unbind; a view that
     * is only read for display gets no entry here.
     */
    private View view2131296937;
    private View view2131296377;
    private View view2131297215;
    private View view2131296323;
    private View view2131296327;
    private View view2131296487;
    private View view2131296335;
    private View view2131296987;
    private View view2131297381;
    private View view2131297476;
    private View view2131297588;
    private View view2131296985;
    private View view2131296493;
    private View view2131296287;
    private View view2131296492;
    private View view2131297369;
    private View view2131297496;

    @UiThread
    public ReserveTrainTicketsActivity_ViewBinding(ReserveTrainTicketsActivity target) {
        // Uses the window's decor view as the search root, so every id below must be present in
        // the activity's content once its layout is set; binding before that would make the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveTrainTicketsActivity_ViewBinding(final ReserveTrainTicketsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails instead of returning null, so the listener code below never sees
        // a missing view; castView then checks the type, here Button.
        view = Utils.findRequiredView(source, R.id.login_12306_btn, "field 'login_12306_btn' and method 'onViewClick'");
        target.login_12306_btn = Utils.castView(view, R.id.login_12306_btn, "field 'login_12306_btn'", Button.class);
        view2131296937 = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled
        // and the main thread has posted its reset, so a quick double tap does not run onViewClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the single onViewClick, which must tell the views
                // apart by the id of p0, the view that was clicked.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reserve_hint_tv, "field 'reserve_hint_tv' and method 'onViewClick'");
        target.reserve_hint_tv = Utils.castView(view, R.id.reserve_hint_tv, "field 'reserve_hint_tv'", TextView.class);
        view2131297215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_adult_tv, "field 'add_adult_tv' and method 'onViewClick'");
        target.add_adult_tv = Utils.castView(view, R.id.add_adult_tv, "field 'add_adult_tv'", TextView.class);
        view2131296323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_children_tv, "field 'add_children_tv' and method 'onViewClick'");
        target.add_children_tv = Utils.castView(view, R.id.add_children_tv, "field 'add_children_tv'", TextView.class);
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_linkman_rlt, "field 'choose_linkman_rlt' and method 'onViewClick'");
        target.choose_linkman_rlt = Utils.castView(view, R.id.choose_linkman_rlt, "field 'choose_linkman_rlt'", RelativeLayout.class);
        view2131296487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // trip_protection_tv is only displayed, so it is fetched and type-checked in one call and
        // gets no listener; its clickable row is bound at the end.
        target.trip_protection_tv = Utils.findRequiredViewAsType(source, R.id.trip_protection_tv, "field 'trip_protection_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_remake_rlt, "field 'add_remake_rlt' and method 'onViewClick'");
        target.add_remake_rlt = Utils.castView(view, R.id.add_remake_rlt, "field 'add_remake_rlt'", RelativeLayout.class);
        view2131296335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.money_tv, "field 'money_tv' and method 'onViewClick'");
        target.money_tv = Utils.castView(view, R.id.money_tv, "field 'money_tv'", TextView.class);
        view2131296987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
        target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
        view2131297381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.train_book_img, "field 'train_book_img' and method 'onViewClick'");
        target.train_book_img = Utils.castView(view, R.id.train_book_img, "field 'train_book_img'", ImageView.class);
        view2131297476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.up_down_img, "field 'up_down_img' and method 'onViewClick'");
        target.up_down_img = Utils.castView(view, R.id.up_down_img, "field 'up_down_img'", ImageView.class);
        view2131297588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.money_rlt, "field 'money_rlt' and method 'onViewClick'");
        target.money_rlt = Utils.castView(view, R.id.money_rlt, "field 'money_rlt'", RelativeLayout.class);
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.person_llt = Utils.findRequiredViewAsType(source, R.id.person_llt, "field 'person_llt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.choose_seats_online_rlt, "field 'choose_seats_online_rlt' and method 'onViewClick'");
        target.choose_seats_online_rlt = Utils.castView(view, R.id.choose_seats_online_rlt, "field 'choose_seats_online_rlt'", RelativeLayout.class);
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.accept_no_seats_img, "field 'accept_no_seats_img' and method 'onViewClick'");
        target.accept_no_seats_img = Utils.castView(view, R.id.accept_no_seats_img, "field 'accept_no_seats_img'", ImageView.class);
        view2131296287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_seats_online_img, "field 'choose_seats_online_img' and method 'onViewClick'");
        target.choose_seats_online_img = Utils.castView(view, R.id.choose_seats_online_img, "field 'choose_seats_online_img'", ImageView.class);
        view2131296492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_info, "field 'stop_info' and method 'onViewClick'");
        target.stop_info = Utils.castView(view, R.id.stop_info, "field 'stop_info'", TextView.class);
        view2131297369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The views from here on are display-only text and layout fields. They are looked up and
        // type-checked like the rest, but have no click handling.
        target.account_12306_name_tv = Utils.findRequiredViewAsType(source, R.id.account_12306_name_tv, "field 'account_12306_name_tv'", TextView.class);
        target.linkman_tv = Utils.findRequiredViewAsType(source, R.id.linkman_tv, "field 'linkman_tv'", TextView.class);
        target.choose_seats_online = Utils.findRequiredViewAsType(source, R.id.choose_seats_online, "field 'choose_seats_online'", RelativeLayout.class);
        target.start_name_tv = Utils.findRequiredViewAsType(source, R.id.start_name_tv, "field 'start_name_tv'", TextView.class);
        target.end_name_tv = Utils.findRequiredViewAsType(source, R.id.end_name_tv, "field 'end_name_tv'", TextView.class);
        target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
        target.end_date_tv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'end_date_tv'", TextView.class);
        target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
        target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
        target.seat_type_tv = Utils.findRequiredViewAsType(source, R.id.seat_type_tv, "field 'seat_type_tv'", TextView.class);
        target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
        target.choose_seats_tv = Utils.findRequiredViewAsType(source, R.id.choose_seats_tv, "field 'choose_seats_tv'", TextView.class);
        // trip_protection_rlt is wanted only for its click, so the description names the method
        // alone and the view is kept only in view2131297496, for unbind.
        view = Utils.findRequiredView(source, R.id.trip_protection_rlt, "method 'onViewClick'");
        view2131297496 = view;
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
        ReserveTrainTicketsActivity target = this.target;
        // A second call finds target already null and throws. Clearing this.target before anything
        // else keeps that check working even if a later step fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views of the bound layout.
        target.login_12306_btn = null;
        target.back_img = null;
        target.reserve_hint_tv = null;
        target.add_adult_tv = null;
        target.add_children_tv = null;
        target.choose_linkman_rlt = null;
        target.trip_protection_tv = null;
        target.add_remake_rlt = null;
        target.money_tv = null;
        target.submit_btn = null;
        target.train_book_img = null;
        target.remark_tv = null;
        target.up_down_img = null;
        target.money_rlt = null;
        target.person_llt = null;
        target.choose_seats_online_rlt = null;
        target.accept_no_seats_img = null;
        target.choose_seats_online_img = null;
        target.stop_info = null;
        target.account_12306_name_tv = null;
        target.linkman_tv = null;
        target.choose_seats_online = null;
        target.start_name_tv = null;
        target.end_name_tv = null;
        target.start_date_tv = null;
        target.end_date_tv = null;
        target.start_time_tv = null;
        target.end_time_tv = null;
        target.seat_type_tv = null;
        target.use_time_tv = null;
        target.choose_seats_tv = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures target; without this, the view tree would still reach the activity through its
        // listeners.
        view2131296937.setOnClickListener(null);
        view2131296937 = null;
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
        view2131296987.setOnClickListener(null);
        view2131296987 = null;
        view2131297381.setOnClickListener(null);
        view2131297381 = null;
        view2131297476.setOnClickListener(null);
        view2131297476 = null;
        view2131297588.setOnClickListener(null);
        view2131297588 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
        view2131296287.setOnClickListener(null);
        view2131296287 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
        view2131297369.setOnClickListener(null);
        view2131297369 = null;
        // The last pair belongs to trip_protection_rlt, which had no activity field to clear
        // above.
        view2131297496.setOnClickListener(null);
        view2131297496 = null;
    }
}
