/*
 * Binds the shop list, where type-1 rows show only a name as a section title and type-2 rows show
 * a name plus an icon loaded by Glide. The constructor maps each type to its layout.
 */
package com.obvonor.elearnning.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ShopWebBodyBean;

import java.util.List;

/**
 * 商城页面列表适配器
 * */
public class ShopWebBodyAdapter extends BaseMultiItemQuickAdapter<ShopWebBodyBean,BaseViewHolder>{
    public ShopWebBodyAdapter(List<ShopWebBodyBean> data) {
        super(data);
        addItemType(1, R.layout.shop_web_item1);
        addItemType(2, R.layout.shop_web_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWebBodyBean item) {

        // A row whose type is neither 1 nor 2 matches no case and is left unbound.
        switch (helper.getItemViewType()){
            case 1:

                helper.setText(R.id.title_tv,item.getName());

                break;
            case 2:

                helper.setText(R.id.item_name_tv,item.getName());
                ImageView item_img = helper.getView(R.id.item_img);
                Glide.with(mContext)
                        .load(item.getMallIcon())
                        .into(item_img);

                break;
        }
    }
}
