/*
 * A dialog that fills a vertical layout with one TextView per string from setData, and forwards
 * its left and right buttons to optional listeners. The lines are built in onCreate, which runs on
 * the first show, so setData must be called before that; later calls do not change the lines
 * already shown.
 */
package com.obvonor.elearnning.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.elearnning.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习进度弹窗：逐行列出每个视频的完成进度
 */
public class CourseProgressDialog extends Dialog {

    private List<String> data = new ArrayList<>();
    private OnLeftOnclickListener onLeftOnclickListener;
    private OnRightOnclickListener onRightOnclickListener;

    public interface OnLeftOnclickListener {
        void onLeftClick();
    }

    public interface OnRightOnclickListener {
        void onRightClick();
    }

    public CourseProgressDialog(Context context) {
        super(context);
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setOnLeftOnclickListener(OnLeftOnclickListener listener) {
        onLeftOnclickListener = listener;
    }

    public void setOnRightOnclickListener(OnRightOnclickListener listener) {
        onRightOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_progress);
        LinearLayout progress_llt = (LinearLayout) findViewById(R.id.progress_llt);
        for (String line : data) {
            TextView textView = new TextView(getContext());
            textView.setText(line);
            // The padding is 8 raw pixels, not dp, so it looks smaller on denser screens.
            textView.setPadding(0, 8, 0, 8);
            progress_llt.addView(textView);
        }
        findViewById(R.id.left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read at click time, so they may be set after the dialog is shown.
                // With none set, the button does nothing, and neither button dismisses the dialog
                // here.
                if (onLeftOnclickListener != null) {
                    onLeftOnclickListener.onLeftClick();
                }
            }
        });
        findViewById(R.id.right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightOnclickListener != null) {
                    onRightOnclickListener.onRightClick();
                }
            }
        });
    }
}
