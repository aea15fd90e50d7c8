/*
 * Shows each shop category in the secondary menu by name only. It registers no child-click views,
 * so only whole-row item clicks can be listened for.
 */
package com.obvonor.elearnning.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ShopWebBean;

import java.util.List;

/**
 * 商城页面二级菜单（分类）适配器
 */
public class ShopWebHeadAdapter extends BaseQuickAdapter<ShopWebBean.DataBean, BaseViewHolder> {
    public ShopWebHeadAdapter(int layoutResId, List<ShopWebBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWebBean.DataBean item) {
        helper.setText(R.id.head_name_tv, item.getName());
    }
}
