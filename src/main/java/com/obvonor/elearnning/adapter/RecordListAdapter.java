/*
 * Shows each account record with its description, a signed amount, the time and the balance after
 * it.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.RecordListBean;
import com.obvonor.elearnning.uitls.NumberFormat;

import java.util.List;

public class RecordListAdapter extends BaseQuickAdapter<RecordListBean.DataBean.ListBean, BaseViewHolder> {

    public RecordListAdapter(int layoutResId, @Nullable List<RecordListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListBean.DataBean.ListBean item) {
        // The double is turned into text with Java's default conversion (5.0 becomes "5.0") before
        // NumberFormat.keepTwo formats it.
        String amount = NumberFormat.keepTwo(item.getAmount() + "");
        // Only amounts above zero get a + prefix. Zero and negative amounts are shown exactly as
        // keepTwo returns them.
        helper.setText(R.id.desc_tv, item.getDesc())
                .setText(R.id.amount_tv, item.getAmount() > 0 ? "+" + amount : amount)
                .setText(R.id.time_tv, item.getCreateTime())
                .setText(R.id.balance_tv, "余额 " + NumberFormat.keepTwo(item.getBalance() + ""));
    }
}
