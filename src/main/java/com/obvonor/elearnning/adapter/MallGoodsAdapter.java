/*
 * Lists exchange or recharge options with their name and credits. One row is marked as chosen by
 * setting its item view's selected state, which the row's drawables can use for highlighting.
 */
package com.obvonor.elearnning.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.MallGoodsBean;

import java.util.List;

/**
 * 积分兑换、充值的可选项适配器，选中的一项高亮
 */
public class MallGoodsAdapter extends BaseQuickAdapter<MallGoodsBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * -1 means nothing is chosen, since no bound row has that position.
     */
    private int selected = -1;

    public MallGoodsAdapter(int layoutResId, List<MallGoodsBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public int getSelected() {
        return selected;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old row loses its highlight when the new one
     * gains it.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsBean.DataBean.ListBean item) {
        helper.setText(R.id.goods_name_tv, item.getName());
        helper.setText(R.id.goods_credits_tv, item.getCredits() + "积分");
        // The comparison uses the layout position, which counts any header rows, so callers must
        // pass a position in that same numbering.
        helper.itemView.setSelected(helper.getLayoutPosition() == selected);
    }
}
