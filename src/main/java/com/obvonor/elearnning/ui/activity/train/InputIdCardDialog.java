/*
 * Shows a title-less dialog with one text field and two buttons for entering a full ID number. The
 * caller registers both listeners and, in the yes listener, reads the entry with editStr(). The
 * button clicks call the stored listeners with no null check, so both setters must run before the
 * dialog can be clicked.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;

import com.obvonor.elearnning.R;

/**
 * 乘客证件号码带 * 时，请用户输入完整的身份证号
 */
public class InputIdCardDialog extends Dialog {

    private final EditText id_card_et;
    private onNextOnclickListener nextOnclickListener;
    private OnCancelOnClickListener cancelOnClickListener;

    public InputIdCardDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_id_card);
        id_card_et = findViewById(R.id.id_card_et);
        findViewById(R.id.yes_tv).setOnClickListener(v -> nextOnclickListener.onYesClick());
        findViewById(R.id.cancel_tv).setOnClickListener(v -> cancelOnClickListener.onCancelClick());
    }

    /**
     * Returns the field's text with leading and trailing whitespace removed, so an entry of only
     * spaces comes back as an empty string.
     */
    public String editStr() {
        return id_card_et.getText().toString().trim();
    }

    public void setNextOnclickListener(onNextOnclickListener listener) {
        nextOnclickListener = listener;
    }

    public void setOnCancelOnClickListener(OnCancelOnClickListener listener) {
        cancelOnClickListener = listener;
    }

    public interface onNextOnclickListener {
        void onYesClick();
    }

    public interface OnCancelOnClickListener {
        void onCancelClick();
    }
}
