/*
 * Phone top-up screen built on CreditExchangeActivity. It supplies the layout, title, request URL
 * and success text, and adds the phone-number field. checkInput decides whether a submit may go
 * ahead, and putParams adds the cleaned number under "account" to the map it is given.
 */
package com.obvonor.elearnning.ui.activity;

import android.widget.EditText;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.Map;

/**
 * 手机充值：选择充值金额，输入交易密码后用积分为所填手机号充值
 */
public class PhoneRechargeActivity extends CreditExchangeActivity {
    @BindView(R.id.phone_edt)
    EditText phone_edt;

    @Override
    protected boolean checkInput() {
        // The text goes through TextUtils.replaceTrim before the emptiness test. The phone number
        // is checked before the amount, so only the first missing input is reported.
        if (TextUtils.isEmpty(TextUtils.replaceTrim(phone_edt.getText().toString()))) {
            showToast("请输入手机号");
        } else if (adapter.getSelected() < 0) {
            showToast("请选择充值金额");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_recharge;
    }

    @Override
    protected String getTitleName() {
        return "手机充值";
    }

    @Override
    protected String getUrl() {
        return Contants.SERVER + "mall/phoneRecharge";
    }

    @Override
    protected void putParams(Map<String, String> map) {
        // The value sent is the same replaceTrim form that passed checkInput.
        map.put("account", TextUtils.replaceTrim(phone_edt.getText().toString()));
    }

    @Override
    protected String getSuccessText() {
        return "充值成功";
    }
}
