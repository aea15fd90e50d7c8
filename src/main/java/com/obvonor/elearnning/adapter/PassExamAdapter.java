/*
 * Binds each passed-exam course with its name, category, score and a rounded cover. In edit mode
 * it puts a chosen or unchosen icon left of the name, according to the item's flag. setIsEdit
 * switches the mode for all rows at once by rebinding them.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.PassExamBean;

import java.util.List;

/**
 * 已通过考试的课程；编辑时每行显示是否选中
 */
public class PassExamAdapter extends BaseQuickAdapter<PassExamBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Starts false, so rows show no selection icon until setIsEdit(true) is called.
     */
    private boolean isEdit = false;

    public PassExamAdapter(int layoutResId, @Nullable List<PassExamBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PassExamBean.DataBean.ListBean item) {
        helper.setText(R.id.course_name_tv, item.getCourseName())
                .setText(R.id.course_class_tv, item.getFirstname())
                .setText(R.id.course_price_tv, "成绩" + item.getExamScore() + "分");
        // 编辑时课程名前显示是否选中
        Drawable drawable = null;
        // Outside edit mode drawable stays null. That clears any icon left on a recycled row from
        // an earlier edit-mode binding.
        if (isEdit) {
            drawable = mContext.getResources().getDrawable(item.isFlag() ? R.mipmap.choose : R.mipmap.no_choose);
            // setCompoundDrawables uses the drawable's bounds as given, so without setBounds the
            // icon would have empty bounds and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        ((TextView) helper.getView(R.id.course_name_tv)).setCompoundDrawables(drawable, null, null, null);
        Glide.with(mContext)
                .load(item.getCoursImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into((ImageView) helper.getView(R.id.course_list_img));
    }
}
