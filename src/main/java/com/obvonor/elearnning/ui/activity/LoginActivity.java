/*
 * Signs a user in with account and password, then loads that user's profile before opening
 * MainActivity. login checks the inputs and posts with LOGIN_CODE; onSuccess stores the returned
 * token and the account, and only then issues the profile request with PERSON_INFO_CODE, whose
 * reply is handed to DealPersonBean before this screen finishes. The account field carries the
 * typed account from login to the later steps, so both requests and the stored account use the
 * same value.
 */
package com.obvonor.elearnning.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.DealPersonBean;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements Impl {

    public static final int LOGIN_CODE = 100;
    public static final int PERSON_INFO_CODE = 101;

    @BindView(R.id.account_et)
    EditText account_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.login_tv)
    TextView login_tv;

    private Presenter presenter;
    /**
     * Set by login and read again in onSuccess for both the stored account and the profile
     * request.
     */
    private String account;

    @OnClick({R.id.login_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                // A tap that isFastClick flags returns here and sends nothing.
                if (isFastClick()) {
                    return;
                }
                login();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
    }

    public void login() {
        // Both inputs are trimmed before the emptiness checks and before being sent.
        account = account_et.getText().toString().trim();
        String password = password_et.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userName", account);
        map.put("password", password);
        presenter.postParams(this, LOGIN_CODE, true, Contants.SERVER + "person/login", map);
    }

    @Override
    public void onSuccess(int code, String result) {
        switch (code) {
            case LOGIN_CODE:
                try {
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    Preferences.setToken(data.getString("token"));
                    Preferences.setAccountNumber(account);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Without a parsed token no profile request is made, so the user stays on the
                    // login screen.
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("userName", account);
                // Issued only after the token and account have been saved.
                presenter.getParams(this, PERSON_INFO_CODE, true, Contants.SERVER + "person/queryPersonDetail", map);
                break;
            case PERSON_INFO_CODE:
                DealPersonBean.dealPersonInfoJson(result);
                // finish removes the login screen from the back stack, so Back from MainActivity
                // does not return here.
                startToActivity(this, MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
    }
}
