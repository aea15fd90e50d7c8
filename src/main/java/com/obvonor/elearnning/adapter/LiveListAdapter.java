/*
 * Binds each live broadcast with its title, a start-time line and a rounded cover image. The
 * item's liveUrl is not read here, so whatever opens the stream must take it from the item itself.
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
import com.obvonor.elearnning.bean.LiveListBean;

import java.util.List;

/**
 * 直播列表
 */
public class LiveListAdapter extends BaseQuickAdapter<LiveListBean.DataBean, BaseViewHolder> {

    public LiveListAdapter(int layoutResId, @Nullable List<LiveListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.DataBean item) {
        // startTime is shown as the text received, after the 开播时间： prefix, with no date parsing.
        helper.setText(R.id.live_title_tv, item.getTitle())
                .setText(R.id.live_time_tv, "开播时间：" + item.getStartTime());
        ImageView live_img = helper.getView(R.id.live_img);
        // The cover's corners use a 10-pixel radius.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(live_img);
    }
}
