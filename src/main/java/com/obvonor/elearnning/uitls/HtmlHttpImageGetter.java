/*
 * Supplies images for Html.fromHtml. Each call returns an empty placeholder at once and starts a
 * Glide download; when the bitmap arrives, it is added to the placeholder and sized to fit the
 * TextView, and the text is set again so the view lays out with the image.
 */
package com.obvonor.elearnning.uitls;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.fromHtml 的网络图片：先占位，图片下载后按文字宽度缩放并刷新文字
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;

    public HtmlHttpImageGetter(TextView container) {
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(container).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Width is capped by the TextView's width once it is laid out, and height keeps
                // the aspect ratio: a 1200x800 bitmap in a 600 px view gives 600x400.
                int width = container.getWidth() > 0 ? Math.min(container.getWidth(), bitmap.getWidth()) : bitmap.getWidth();
                int height = bitmap.getHeight() * width / bitmap.getWidth();
                drawable.addLevel(1, 1, new BitmapDrawable(container.getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                container.setText(container.getText());
            }
        });
        return drawable;
    }
}
