/*
 * Binds each NewHomeCourseBean to one row of the layout given to the constructor, showing its
 * classification name, a course-count label and its icon. That layout must contain course_name_tv,
 * course_count_tv and course_img.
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
import com.obvonor.elearnning.bean.NewHomeCourseBean;

import java.util.List;

/**
 * 首页（旧版）课程容器的分类
 */
public class NewHomeCourseAdapter extends BaseQuickAdapter<NewHomeCourseBean, BaseViewHolder> {

    /**
     * A null list is fine: BaseQuickAdapter starts with an empty list instead.
     */
    public NewHomeCourseAdapter(int layoutResId, @Nullable List<NewHomeCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeCourseBean item) {
        // The count is joined into the label, so a count of 12 reads "共12门课程".
        helper.setText(R.id.course_name_tv, item.getClassificationName())
                .setText(R.id.course_count_tv, "共" + item.getCourseCount() + "门课程");
        ImageView course_img = helper.getView(R.id.course_img);
        // Glide loads the icon URL in the background. RoundedCorners(10) rounds the bitmap's
        // corners with a 10-pixel radius.
        Glide.with(mContext)
                .load(item.getIconFileUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(course_img);
    }
}
