/*
 * Shows one ride order's details, reading every value from string extras of the launching intent
 * rather than fetching anything. initView copies each extra into its bound TextView, most of them
 * after a fixed label prefix. It also loads the avatar from the "url" extra, with a fallback icon
 * if that load fails. The back image is the only click target, and it closes the screen.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

/**
 * @model 约车订单详情（订单列表传来的内容）
 */
public class CarOrderDetailsActivity extends BaseActivity {

    /**
     * These fields are assigned by CarOrderDetailsActivity_ViewBinding, so each id must exist in
     * activity_car_order_details.
     */
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.avatar_img)
    ImageView avatar_img;
    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.end_tv)
    TextView end_tv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    @BindView(R.id.source_tv)
    TextView source_tv;
    @BindView(R.id.person_tv)
    TextView person_tv;
    @BindView(R.id.driver_tv)
    TextView driver_tv;
    @BindView(R.id.car_tv)
    TextView car_tv;
    @BindView(R.id.driver_phone_tv)
    TextView driver_phone_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.estimate_tv)
    TextView estimate_tv;
    @BindView(R.id.remark_tv)
    TextView remark_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_details;
    }

    /**
     * Only back_img is bound; because of the id check, any other id added to the annotation does
     * nothing until it gets its own branch.
     */
    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        start_tv.setText(intent.getStringExtra("startName"));
        end_tv.setText(intent.getStringExtra("endName"));
        state_tv.setText(intent.getStringExtra("state"));
        // A missing extra makes getStringExtra return null, which string concatenation turns into
        // the text "null" after the label.
        time_tv.setText("用车时间：" + intent.getStringExtra("time"));
        order_no_tv.setText("订单编号：" + intent.getStringExtra("orderNo"));
        source_tv.setText("服务商：" + intent.getStringExtra("source"));
        person_tv.setText("乘车人：" + intent.getStringExtra("userName") + " " + intent.getStringExtra("userPhone"));
        driver_tv.setText("司机：" + intent.getStringExtra("driverName"));
        // Three extras joined by single spaces with no label, e.g. "white", "sedan" and "X1"
        // become "white sedan X1".
        car_tv.setText(intent.getStringExtra("driverCarColor") + " " + intent.getStringExtra("driverCarType") + " " + intent.getStringExtra("driverCard"));
        driver_phone_tv.setText("司机电话：" + intent.getStringExtra("driverPhone"));
        // Both amounts are shown exactly as passed, followed by a unit suffix; nothing is parsed
        // as a number, so the sender's formatting appears unchanged.
        money_tv.setText("实付：" + intent.getStringExtra("totalMoney") + "学分");
        estimate_tv.setText("预估：" + intent.getStringExtra("estimatePrice") + "学分");
        remark_tv.setText("备注：" + intent.getStringExtra("remark"));
        // errorOf sets the icon shown when loading the "url" extra fails, and Glide.with(this)
        // ties the request to this activity's lifecycle.
        Glide.with(this).load(intent.getStringExtra("url")).apply(RequestOptions.errorOf(R.mipmap.taxi_avatar_icon)).into(avatar_img);
    }
}
