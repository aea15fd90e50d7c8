/*
 * Fills each cell of the first-level category menu with the category name, and loads its icon URL
 * into class_img through Glide using the adapter's context.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ClassBean;

import java.util.List;

/**
 * 首页（旧版）分类菜单
 */
public class ClassAdapter extends BaseQuickAdapter<ClassBean.DataBean, BaseViewHolder> {

    public ClassAdapter(int layoutResId, @Nullable List<ClassBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassBean.DataBean item) {
        helper.setText(R.id.class_name_tv, item.getClassificationName());
        ImageView class_img = helper.getView(R.id.class_img);
        // Glide cancels any earlier request on the recycled view before this load starts.
        Glide.with(mContext).load(item.getIcon()).into(class_img);
    }
}
