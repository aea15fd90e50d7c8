/*
 * Edits the user's name and mobile number and saves them to the server and to Preferences.
 * initData fills the inputs from Preferences, save validates and posts with UPDATE_CODE, and
 * onSuccess writes the same values to Preferences and closes the screen. The name and mobile
 * fields carry the values from save to onSuccess, so what is stored locally is what was sent.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息：姓名、手机号
 */
public class PersonalInfoActivity extends BaseActivity implements Impl {
    public static final int UPDATE_CODE = 200;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.name_edt)
    EditText name_edt;
    @BindView(R.id.mobile_edt)
    EditText mobile_edt;
    @BindView(R.id.save_btn)
    Button save_btn;

    private Presenter presenter;
    /**
     * Written by save and read in onSuccess; they reach Preferences only after the server reply.
     */
    private String name, mobile;

    @OnClick(R.id.save_btn)
    public void onViewClick(View view) {
        if (isFastClick()) {
            return;
        }
        save();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "个人信息");
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A stored value that is the literal text "null" is treated as unset and leaves the field
        // blank.
        if (!Preferences.getUsername().equals("null")) {
            name_edt.setText(Preferences.getUsername());
        }
        if (!Preferences.getMobile().equals("null")) {
            mobile_edt.setText(Preferences.getMobile());
        }
    }

    public void save() {
        name = name_edt.getText().toString().trim();
        mobile = TextUtils.replaceTrim(mobile_edt.getText().toString());
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        // The mobile number must be exactly 11 characters after replaceTrim; a 10-character entry,
        // for example, is rejected without a request.
        if (mobile.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        presenter.postParams(this, UPDATE_CODE, true, Contants.SERVER + "person/updatePersonInfo", map);
    }

    @Override
    public void onSuccess(int code, String json) {
        // Preferences are changed only here, inside the UPDATE_CODE reply.
        if (code == UPDATE_CODE) {
            Preferences.setUsername(name);
            Preferences.setMobile(mobile);
            showToast("保存成功");
            finish();
        }
    }

    @Override
    public void onComplete(int code) {
    }
}
