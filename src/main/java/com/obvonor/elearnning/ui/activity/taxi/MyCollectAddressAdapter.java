/*
 * Renders collected address entries by title and address and registers collect_rlt as a child
 * click target. Taps on it therefore reach the hosting screen through the adapter's child-click
 * listener, separately from row clicks.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

/**
 * 我的收藏地址，点收藏标记取消收藏
 */
public class MyCollectAddressAdapter extends BaseQuickAdapter<CollectAddressBean.DataBean, BaseViewHolder> {

    public MyCollectAddressAdapter(int layoutResId, List<CollectAddressBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectAddressBean.DataBean item) {
        helper.setText(R.id.address_name_tv, item.getAddressTitle());
        helper.setText(R.id.address_details_tv, item.getAddress());
        helper.addOnClickListener(R.id.collect_rlt);
    }
}
