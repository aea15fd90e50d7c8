/*
 * Lets the customer-service SDK load its images into the given ImageView with Glide.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * 在线客服 SDK 的图片加载（Glide 4）
 */
public class MQGlideImageLoader4 extends MQImageLoader {

    @Override
    public void displayImage(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).into(imageView);
    }
}
