/*
 * Sets an activity window's alpha and its dim-behind flag, then reapplies the attributes so the
 * change shows.
 */
package com.obvonor.elearnning.uitls;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 弹窗时改变窗口背景的透明度
 */
public class BackgroundAlpha {

    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1 clears the dim flag; any other value, such as 0.5f, sets it.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
