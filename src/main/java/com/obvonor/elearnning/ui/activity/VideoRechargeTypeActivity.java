/*
 * Video membership top-up screen built on CreditExchangeActivity. It supplies the layout, title,
 * request URL and success text, and adds the account field. checkInput decides whether a submit
 * may go ahead, and putParams adds the cleaned account under "account" to the map it is given.
 */
package com.obvonor.elearnning.ui.activity;

import android.widget.EditText;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.Map;

/**
 * 视频充值：选择会员类型，输入交易密码后用积分充值到所填账号
 */
public class VideoRechargeTypeActivity extends CreditExchangeActivity {
    @BindView(R.id.account_edt)
    EditText account_edt;

    @Override
    protected boolean checkInput() {
        // The account text goes through TextUtils.replaceTrim before the emptiness test. The
        // account is checked before the membership type, so only the first missing input is
        // reported.
        if (TextUtils.isEmpty(TextUtils.replaceTrim(account_edt.getText().toString()))) {
            showToast("请输入充值账号");
        } else if (adapter.getSelected() < 0) {
            showToast("请选择会员类型");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_recharge_type;
    }

    @Override
    protected String getTitleName() {
        return "视频充值";
    }

    @Override
    protected String getUrl() {
        return Contants.SERVER + "mall/videoRecharge";
    }

    @Override
    protected void putParams(Map<String, String> map) {
        // The value sent is the same replaceTrim form that passed checkInput.
        map.put("account", TextUtils.replaceTrim(account_edt.getText().toString()));
    }

    @Override
    protected String getSuccessText() {
        return "充值成功";
    }
}
