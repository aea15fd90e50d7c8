/*
 * Shows each withdrawal record: the bank with the tail of its card number, the amount after a yuan
 * sign, the state text and the creation time.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.CashListBean;
import com.obvonor.elearnning.uitls.NumberFormat;

import java.util.List;

public class CashListAdapter extends BaseQuickAdapter<CashListBean.DataBean.ListBean, BaseViewHolder> {

    public CashListAdapter(int layoutResId, @Nullable List<CashListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashListBean.DataBean.ListBean item) {
        // A null card number becomes an empty string, so the substring below never runs on null.
        String no = item.getBankCardNo() == null ? "" : item.getBankCardNo();
        // Math.max keeps the start index at zero or above. "6222021234567890" shows as "(7890)",
        // "123" is shown whole as "(123)", and an empty number gives "()".
        helper.setText(R.id.bank_tv, item.getBankName() + "(" + no.substring(Math.max(0, no.length() - 4)) + ")")
                .setText(R.id.amount_tv, "¥" + NumberFormat.keepTwo(item.getAmount() + ""))
                .setText(R.id.state_tv, item.getState())
                .setText(R.id.time_tv, item.getCreateTime());
    }
}
