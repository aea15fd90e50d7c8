/*
 * Start screen for booking. It keeps the chosen travel date, which starts as today, and the chosen
 * passengers, and shows both. Tapping the date opens CalendarSelectAcitivity in single mode with
 * the current date, and tapping passengers opens TrainAdd12306PersonActivity with an empty list.
 * Both results return through onActivityResult, told apart by DATE_CODE and PERSON_CODE.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 火车票首页（生活商城进入）：出发日期、乘车人、我的订单
 */
public class TrainTicketsActivity extends BaseActivity {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.person_tv)
    TextView person_tv;
    @BindView(R.id.order_tv)
    TextView order_tv;
    /**
     * Request codes for startActivityForResult, used by onActivityResult to tell the two pickers
     * apart.
     */
    public static final int DATE_CODE = 100;
    public static final int PERSON_CODE = 101;
    private String date;
    private List<TrainPersonBean> personList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_tickets;
    }

    @OnClick({R.id.back_rlt, R.id.date_tv, R.id.person_tv, R.id.order_tv})
    public void onViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.date_tv:
                intent = new Intent(this, CalendarSelectAcitivity.class);
                intent.putExtra("flag", "single");
                intent.putExtra("date", date);
                startActivityForResult(intent, DATE_CODE);
                break;
            case R.id.person_tv:
                //每次重新选择乘车人
                intent = new Intent(this, TrainAdd12306PersonActivity.class);
                intent.putExtra("type", "0");
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", new ArrayList<TrainPersonBean>());
                intent.putExtras(bundle);
                startActivityForResult(intent, PERSON_CODE);
                break;
            case R.id.order_tv:
                startActivity(new Intent(this, TrainOrderListActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Today's date in yyyy-MM-dd with the default locale; it is also sent to the calendar as
        // the starting selection.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        date_tv.setText(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves both the date and the passengers unchanged.
        if (data == null) {
            return;
        }
        //日期页返回的结果码是 0，只看有没有 date
        if (requestCode == DATE_CODE && data.getStringExtra("date") != null) {
            date = data.getStringExtra("date");
            date_tv.setText(date);
        } else if (requestCode == PERSON_CODE && resultCode == 1) {
            // The picker returns the full selection, which replaces the old list instead of being
            // merged into it.
            personList = (List<TrainPersonBean>) data.getSerializableExtra("list");
            StringBuilder names = new StringBuilder();
            for (TrainPersonBean bean : personList) {
                // Names are joined with 、, with no separator before the first, so passengers A and
                // B give A、B.
                names.append(names.length() == 0 ? "" : "、").append(bean.getPassengerName());
            }
            // An empty selection shows the prompt 请选择乘车人 again.
            person_tv.setText(names.length() == 0 ? "请选择乘车人" : names);
        }
    }
}
