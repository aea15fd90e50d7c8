/*
 * Renders AddressBean rows with name and details and shows collected_img only when the bean's
 * collected flag is set; ChooseCarAddressActivity uses it for search results.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

/**
 * 地址搜索结果，已收藏的地址带收藏标记
 */
public class EditHomeCompanyAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public EditHomeCompanyAdapter(int layoutResId, List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.address_name_tv, item.getAddressName());
        helper.setText(R.id.address_details_tv, item.getAddressDetails());
        // Visibility is set in both cases so that a recycled row never keeps the previous item's
        // icon; GONE also frees the icon's space.
        helper.getView(R.id.collected_img).setVisibility(item.isCollected() ? View.VISIBLE : View.GONE);
    }
}
