/*
 * Loads one train order by the orderNo extra, fills the header fields and the per-passenger price
 * list from it, and lets a pending order be cancelled or paid. Every network call goes through
 * presenter with DETAILS_CODE, CANCEL_CODE or PAY_CODE, and onSuccess switches on that code.
 * Cancel and pay both reload the details afterwards, so the screen redraws from the server's
 * state, and onComplete ends a pull-to-refresh that getDetails started. initBefore must run before
 * any click or request, because it creates presenter and reads orderNo.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.NumberFormat;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 火车票订单详情（订单列表点一行进入，extra orderNo）：待支付的订单可以取消或用学分支付
 */
public class TrainOrderDetailsActivity extends BaseActivity implements Impl {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.money_rlt)
    RelativeLayout money_rlt;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.stop_info)
    TextView stop_info;
    @BindView(R.id.up_down_img)
    ImageView up_down_img;
    @BindView(R.id.start_area_tv)
    TextView start_area_tv;
    @BindView(R.id.end_area_tv)
    TextView end_area_tv;
    @BindView(R.id.ticket_no_tv)
    TextView ticket_no_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.arrive_time_tv)
    TextView arrive_time_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.arrive_date_tv)
    TextView arrive_date_tv;
    @BindView(R.id.contact_name_phone_tv)
    TextView contact_name_phone_tv;
    @BindView(R.id.make_order_date_tv)
    TextView make_order_date_tv;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Request codes that tell onSuccess which request a response belongs to.
     */
    public static final int DETAILS_CODE = 300;
    public static final int CANCEL_CODE = 301;
    public static final int PAY_CODE = 302;
    private Presenter presenter;
    private String orderNo;
    /**
     * Backing list shared with adapter. It is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private List<TrainOrderListBean.DataBean.ListBean.PassengersBean> personList = new ArrayList<>();
    private BaseQuickAdapter<TrainOrderListBean.DataBean.ListBean.PassengersBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_order_details;
    }

    @OnClick({R.id.back_rlt, R.id.money_rlt, R.id.submit_btn, R.id.stop_info, R.id.cancel_tv, R.id.more_tv})
    public void onViewClick(View v) {
        // A new map for each click, carrying orderNo for cancel and pay. The pay dialog adds
        // tradePassword to this same map before posting it.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        switch (v.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.money_rlt:
                //展开或收起每位乘客的票价
                boolean show = rlv.getVisibility() != View.VISIBLE;
                rlv.setVisibility(show ? View.VISIBLE : View.GONE);
                up_down_img.setImageResource(show ? R.mipmap.train_up_icon : R.mipmap.train_down_icon);
                break;
            case R.id.cancel_tv:
                presenter.postParams(this, CANCEL_CODE, true, Contants.SERVER + "person/railway/order/cancelOrder", map);
                break;
            case R.id.submit_btn:
                // The password field takes digits and masks them. Its text is read only when the
                // positive button is pressed, and pressing 取消 sends nothing.
                EditText password_et = new EditText(this);
                password_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                password_et.setHint("请输入交易密码");
                new AlertDialog.Builder(this).setTitle("支付 " + money_tv.getText()).setView(password_et)
                        .setPositiveButton("确定", (dialog, which) -> {
                            map.put("tradePassword", password_et.getText().toString());
                            presenter.postParams(this, PAY_CODE, true, Contants.SERVER + "person/railway/order/payOrder", map);
                        })
                        .setNegativeButton("取消", null).show();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initView() {
        super.initView();
        // Each passenger row shows the name, the ID number after 身份证, the seat type and seat
        // number joined by a space, and the price formatted by NumberFormat.keepTwo followed by
        // 学分.
        adapter = new BaseQuickAdapter<TrainOrderListBean.DataBean.ListBean.PassengersBean, BaseViewHolder>(R.layout.train_order_person_item, personList) {
            @Override
            protected void convert(BaseViewHolder helper, TrainOrderListBean.DataBean.ListBean.PassengersBean item) {
                helper.setText(R.id.name_tv, item.getPassengerName())
                        .setText(R.id.id_card_tv, "身份证 " + item.getCertNo())
                        .setText(R.id.seat_tv, item.getSeatType() + " " + item.getSeatNo())
                        .setText(R.id.price_tv, NumberFormat.keepTwo(String.valueOf(item.getPrice())) + "学分");
            }
        };
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is used, because the detail is a single order with no pages to
        // load.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        getDetails();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A pull reloads the same order, and onComplete then ends the refresh animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> getDetails());
    }

    /**
     * Fetches the order for orderNo; the result arrives in onSuccess under DETAILS_CODE.
     */
    public void getDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        presenter.getParams(this, DETAILS_CODE, false, Contants.SERVER + "person/railway/order/orderDetail", map);
    }

    /**
     * Copies one order onto the screen. The money_tv text set here is reused as the pay dialog's
     * title, so the dialog shows the amount from the last load.
     */
    private void showOrder(TrainOrderListBean.DataBean.ListBean order) {
        order_state.setText(order.getOrderStatusName());
        start_area_tv.setText(order.getFromStation());
        end_area_tv.setText(order.getToStation());
        ticket_no_tv.setText(order.getTrainNo());
        start_time_tv.setText(order.getStartTime());
        arrive_time_tv.setText(order.getArriveTime());
        start_date_tv.setText(order.getStartDate());
        arrive_date_tv.setText(order.getArriveDate());
        use_time_tv.setText(order.getRunTime());
        contact_name_phone_tv.setText(order.getContactName() + "  " + order.getContactMobile());
        make_order_date_tv.setText(order.getCreateTime());
        order_no_tv.setText(order.getOutOrderNo());
        money_tv.setText(NumberFormat.keepTwo(String.valueOf(order.getTotalPrice())) + "学分");
        //只有待支付的订单可以取消、支付
        int visibility = order.getOrderStatus() == 1 ? View.VISIBLE : View.GONE;
        cancel_tv.setVisibility(visibility);
        submit_btn.setVisibility(visibility);
        // Replaces the passenger rows as a whole, so a reload after cancel or pay never duplicates
        // rows.
        personList.clear();
        personList.addAll(order.getPassengers());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(int code, String json) {
        switch (code) {
            case DETAILS_CODE:
                try {
                    // Only the data member of the response is parsed, with Gson, into a ListBean,
                    // so ListBean's field names must match its JSON keys. If data is missing, the
                    // JSONException is caught and the screen keeps its previous content.
                    showOrder(new Gson().fromJson(new JSONObject(json).getString("data"), TrainOrderListBean.DataBean.ListBean.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CANCEL_CODE:
                // After a successful cancel or pay, reloading brings in the new status, which
                // hides the cancel and pay controls because only status 1 shows them.
                showToast("订单已取消");
                getDetails();
                break;
            case PAY_CODE:
                showToast("支付成功");
                getDetails();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // finishRefresh runs only for loads a pull started. The first load and the loads after
        // cancel or pay leave a refresh that is not running alone.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }
}
