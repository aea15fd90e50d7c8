/*
 * Fills each cell of the home category menu with a classification's name and icon. It uses the
 * same view ids as ClassAdapter but takes the home module's entry type, whose fields are all
 * strings. Only classificationName and icon are read here.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.HomeBean;

import java.util.List;

/**
 * 首页分类菜单
 */
public class HomeClassAdapter extends BaseQuickAdapter<HomeBean.DataBeanX.DataBean, BaseViewHolder> {

    public HomeClassAdapter(int layoutResId, @Nullable List<HomeBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBeanX.DataBean item) {
        helper.setText(R.id.class_name_tv, item.getClassificationName());
        ImageView class_img = helper.getView(R.id.class_img);
        Glide.with(mContext).load(item.getIcon()).into(class_img);
    }
}
