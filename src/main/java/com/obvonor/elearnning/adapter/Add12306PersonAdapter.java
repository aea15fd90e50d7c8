/*
 * Binds each passenger row with the name, the ID number after a label, and a chosen or unchosen
 * icon picked from the item's type. Taps on choose_rlt go to the adapter's child-click listener.
 * Nothing here changes type, so that listener must update it and refresh the row before the icon
 * changes.
 */
package com.obvonor.elearnning.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.train.TrainPersonBean;

import java.util.List;

/**
 * 选择乘车人列表，点 choose_rlt 选中或取消
 */
public class Add12306PersonAdapter extends BaseQuickAdapter<TrainPersonBean, BaseViewHolder> {

    public Add12306PersonAdapter(int layoutResId, List<TrainPersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainPersonBean item) {
        helper.setText(R.id.name_tv, item.getPassengerName())
                .setText(R.id.id_card_tv, "身份证 " + item.getIdCard())
                .addOnClickListener(R.id.choose_rlt);
        ImageView choose = helper.getView(R.id.choose_img);
        // Only type 1 counts as chosen; 0, 2 or any other value shows the unchosen icon.
        choose.setImageResource(item.getType() == 1 ? R.mipmap.train_choose_icon : R.mipmap.train_unchoose_icon);
    }
}
