/*
 * Shows each task in the task hall with its title, description, pay and work days. Taps on take_tv
 * are reported to the adapter's child-click listener.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.DemandHallListBean;
import com.obvonor.elearnning.uitls.NumberFormat;

import java.util.List;

public class DemandHallAdapter extends BaseQuickAdapter<DemandHallListBean.DataBean.ListBean, BaseViewHolder> {

    public DemandHallAdapter(int layoutResId, @Nullable List<DemandHallListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DemandHallListBean.DataBean.ListBean item) {
        // amount is already text, so it goes to NumberFormat.keepTwo as received. A null workDay
        // would show as 工期null天 through string concatenation.
        helper.setText(R.id.demand_title_tv, item.getTitle())
                .setText(R.id.demand_desc_tv, item.getTitleDesc())
                .setText(R.id.demand_money_tv, "¥" + NumberFormat.keepTwo(item.getAmount()))
                .setText(R.id.demand_day_tv, "工期" + item.getWorkDay() + "天")
                .addOnClickListener(R.id.take_tv);
    }
}
