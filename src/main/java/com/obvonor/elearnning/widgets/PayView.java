/*
 * Builds a payment-password pad entirely in code. Every key routes to press, which edits the
 * password buffer, redraws the boxes as dots for entered digits and calls the listener when six
 * digits are present; getPassword reads that same buffer.
 */
package com.obvonor.elearnning.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位交易密码输入：上面六个格子显示已输入的位数，下面是数字键盘；输满六位时回调 inputFinish
 */
public class PayView extends LinearLayout {

    private static final int LENGTH = 6;
    /**
     * The twelve keys fill four rows of three in order; the blank entry at index 9 is a grey key
     * that does nothing, and the last entry is the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onFinishInput;

    public interface OnPasswordInputFinish {
        void inputFinish();
    }

    public PayView(Context context) {
        this(context, null);
    }

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = DensityUtil.dip2px(context, 12);

        TextView title = new TextView(context);
        title.setText("请输入交易密码");
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        addView(title);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setPadding(pad, 0, pad, pad);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = cell(context, "", Color.parseColor("#F2F2F2"));
            LayoutParams params = new LayoutParams(0, DensityUtil.dip2px(context, 44), 1);
            params.setMargins(4, 0, 4, 0);
            boxRow.addView(boxes[i], params);
        }
        addView(boxRow);

        LinearLayout row = null;
        // A new row starts at every index divisible by 3, so row is set before the first key is
        // added.
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            final String key = KEYS[i];
            TextView keyView = cell(context, key, key.isEmpty() ? Color.parseColor("#D6D6D6") : Color.WHITE);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key);
                }
            });
            LayoutParams params = new LayoutParams(0, DensityUtil.dip2px(context, 52), 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(keyView, params);
        }
        setPadding(0, 0, 0, 1);
    }

    private TextView cell(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * Delete on an empty buffer, the blank key, or a digit once six are entered all return early,
     * with no redraw and no callback.
     */
    private void press(String key) {
        if (key.equals("删除")) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (!key.isEmpty() && password.length() < LENGTH) {
            password.append(key);
        } else {
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Fires each time an append brings the length to six; more digits are ignored, so it does
        // not fire again until a delete and a new digit.
        if (password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * Returns the digits entered so far, which may be fewer than six.
     */
    public String getPassword() {
        return password.toString();
    }
}
