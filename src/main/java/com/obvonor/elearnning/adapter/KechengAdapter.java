/*
 * Binds each course in the paged course list: name, first-level category, price in credits and a
 * rounded cover. SerachCourseAdapter reuses this binding for search results, so a change here
 * changes both lists.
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
import com.obvonor.elearnning.bean.CourseInfoByKeyBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 更多课程列表
 */
public class KechengAdapter extends BaseQuickAdapter<CourseInfoByKeyBean.DataBean.ListBean, BaseViewHolder> {

    public KechengAdapter(int layoutResId, @Nullable List<CourseInfoByKeyBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoByKeyBean.DataBean.ListBean item) {
        // DecimalFormat("#0") prints the price with no decimal places using half-even rounding:
        // 7.4 shows 7学分, 7.5 shows 8学分 and 6.5 shows 6学分.
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.course_class_tv, item.getFirstName())
                .setText(R.id.course_price_tv, new DecimalFormat("#0").format(item.getPrice()) + "学分");
        ImageView course_list_img = helper.getView(R.id.course_list_img);
        // The 10-pixel corner radius is applied as a bitmap transformation on the loaded cover.
        Glide.with(mContext)
                .load(item.getCourseImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_list_img);
    }
}
