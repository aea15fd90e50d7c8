/*
 * Binds each order to a row showing its time, state, start and end names, and the transferred
 * amount followed by a unit suffix.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

/**
 * 约车订单列表
 */
public class TakeCarOrderListAdapter extends BaseQuickAdapter<TakeCarOrderBean.DataBean.ListBean, BaseViewHolder> {

    public TakeCarOrderListAdapter(int layoutResId, List<TakeCarOrderBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeCarOrderBean.DataBean.ListBean item) {
        helper.setText(R.id.time_tv, item.getAppTime());
        helper.setText(R.id.state_tv, item.getStateName());
        helper.setText(R.id.start_tv, item.getStartName());
        helper.setText(R.id.end_tv, item.getEndName());
        // The amount is joined as text, so a null value shows as "null" followed by the suffix.
        helper.setText(R.id.money_tv, item.getTransferScore() + "学分");
    }
}
