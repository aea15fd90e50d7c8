/*
 * Binds each course row: its name, its getFirstName text, its price as a whole number followed by
 * a fixed suffix, and its cover image with rounded corners.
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
import com.obvonor.elearnning.bean.MyCourseListBean;

import java.text.DecimalFormat;
import java.util.List;

public class MyCourseListAdapter extends BaseQuickAdapter<MyCourseListBean.DataBean.ListBean,BaseViewHolder>{

    public MyCourseListAdapter(int layoutResId, @Nullable List<MyCourseListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseListBean.DataBean.ListBean item) {

        // The price goes through keepInteger before the suffix is added, so 12.0 shows as 12.
        helper.setText(R.id.course_name_tv,item.getCourseName())
                .setText(R.id.course_class_tv,item.getFirstName())
                .setText(R.id.course_price_tv,keepInteger(item.getPrice())+"学分");

        ImageView course_list_img = helper.getView(R.id.course_list_img);

        Glide.with(mContext)
                .load(item.getCoursImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))) .into(course_list_img);


    }

    /**
     * 格式化为整数，不保留小数
     * */
    public String keepInteger(double number) {
        // The '#0' pattern keeps no decimals and at least one digit. DecimalFormat rounds
        // half-even by default, so 2.5 gives '2', 3.5 gives '4' and 0.4 gives '0'.
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        return decimalFormat.format(number);
    }
}
