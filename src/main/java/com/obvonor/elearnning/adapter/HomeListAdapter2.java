/*
 * Binds each classification in a home course container: its name, a course-count line and a
 * rounded cover from iconFileUrl.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.HomeBean;

import java.util.List;

/**
 * 首页课程容器的分类（最新课程四宫格、热门课程列表）
 */
public class HomeListAdapter2 extends BaseQuickAdapter<HomeBean.DataBeanX.DataBean, BaseViewHolder> {

    public HomeListAdapter2(int layoutResId, @Nullable List<HomeBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBeanX.DataBean item) {
        helper.setText(R.id.course_name_tv, item.getClassificationName())
                .setText(R.id.course_count_tv, "共" + item.getCourseCount() + "门课程");
        ImageView course_img = helper.getView(R.id.course_img);
        // Reads iconFileUrl, not the icon field that HomeClassAdapter uses, and rounds the corners
        // with a 10-pixel radius.
        Glide.with(mContext)
                .load(item.getIconFileUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_img);
    }
}
