/*
 * Renders one order per row for the order lists, showing the train number, status name, route,
 * departure time and total price in 学分.
 */
package com.obvonor.elearnning.ui.activity.train;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.uitls.NumberFormat;

import java.util.List;

/**
 * 火车票订单列表
 */
public class TrainOrderListAdapter extends BaseQuickAdapter<TrainOrderListBean.DataBean.ListBean, BaseViewHolder> {

    public TrainOrderListAdapter(int layoutResId, List<TrainOrderListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainOrderListBean.DataBean.ListBean item) {
        // The route reads as from — to, and the date row is startDate and startTime separated by a
        // space, followed by 出发. The price passes the double's String.valueOf text to
        // NumberFormat.keepTwo.
        helper.setText(R.id.train_no_tv, item.getTrainNo())
                .setText(R.id.state_tv, item.getOrderStatusName())
                .setText(R.id.area_tv, item.getFromStation() + " — " + item.getToStation())
                .setText(R.id.date_tv, item.getStartDate() + " " + item.getStartTime() + " 出发")
                .setText(R.id.money_tv, NumberFormat.keepTwo(String.valueOf(item.getTotalPrice())) + "学分");
    }
}
