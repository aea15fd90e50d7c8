/*
 * Security settings screen for changing the login password and for setting, changing or resetting
 * the trade password. On start it loads the user's details and shows either the set row or the
 * modify and reset rows, depending on hasTradePassword. Each row opens the same three-field dialog
 * with its own endpoint and parameter names. A valid entry is posted through the Presenter.
 * onSuccess tells the two kinds of reply apart by request code, showing the server's desc and
 * reloading the details after any password reply.
 */
package com.obvonor.elearnning.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全设置：修改登录密码，设置/修改/重置交易密码
 */
public class SafeSettingActivity extends BaseActivity implements Impl {
    /**
     * Request code for the detail query. For this code, onSuccess reads hasTradePassword from the
     * first element of the data array.
     */
    public static final int PERSON_INFO_CODE = 101;
    /**
     * All four password actions share this code, so onSuccess cannot tell which one answered and
     * handles them alike.
     */
    public static final int PASSWORD_CODE = 200;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.modify_login_psw_rlt)
    RelativeLayout modify_login_psw_rlt;
    @BindView(R.id.set_trade_psw_rlt)
    RelativeLayout set_trade_psw_rlt;
    @BindView(R.id.vv)
    View vv;
    @BindView(R.id.modify_trade_psw_rlt)
    RelativeLayout modify_trade_psw_rlt;
    @BindView(R.id.reset_trade_psw_rlt)
    RelativeLayout reset_trade_psw_rlt;

    private Presenter presenter;

    @OnClick({R.id.modify_login_psw_rlt, R.id.set_trade_psw_rlt, R.id.modify_trade_psw_rlt, R.id.reset_trade_psw_rlt})
    public void onViewClick(View view) {
        // Ignores a tap within 500 ms of the last accepted one, so a quick double tap opens one
        // dialog.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.modify_login_psw_rlt:  //修改登录密码
                showPasswordDialog("修改登录密码", "请输入原登录密码", "person/updatePassword", "oldPassword", "newPassword");
                break;
            case R.id.set_trade_psw_rlt:  //设置交易密码
                showPasswordDialog("设置交易密码", "请输入登录密码", "person/setTradePassword", "password", "tradePassword");
                break;
            case R.id.modify_trade_psw_rlt:  //修改交易密码
                showPasswordDialog("修改交易密码", "请输入原交易密码", "person/updateTradePassword", "oldTradePassword", "newTradePassword");
                break;
            // Reset posts to the same endpoint with the same keys as setting. It asks for the
            // login password rather than the old trade password.
            case R.id.reset_trade_psw_rlt:  //忘记交易密码，用登录密码重置
                showPasswordDialog("重置交易密码", "请输入登录密码", "person/setTradePassword", "password", "tradePassword");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setting;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "安全设置");
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getPersonInfo();
    }

    public void getPersonInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userName", Preferences.getAccountNumber());
        // The query is keyed by the stored account number.
        presenter.getParams(this, PERSON_INFO_CODE, true, Contants.SERVER + "person/queryPersonDetail", map);
    }

    /**
     * 输入原密码（或登录密码）和两次新密码后提交
     */
    private void showPasswordDialog(String title, String oldHint, final String path, final String oldKey, final String newKey) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_password, null);
        // The fields are final so the positive-button listener can read them when it is pressed.
        final EditText old_psw_edt = view.findViewById(R.id.old_psw_edt);
        final EditText new_psw_edt = view.findViewById(R.id.new_psw_edt);
        final EditText confirm_psw_edt = view.findViewById(R.id.confirm_psw_edt);
        old_psw_edt.setHint(oldHint);
        // The hint is chosen by newKey: only the login-password change uses "newPassword", and the
        // three trade-password actions get the six-digit hint.
        new_psw_edt.setHint(newKey.equals("newPassword") ? "请输入新登录密码" : "请输入6位数字交易密码");
        confirm_psw_edt.setHint("请再次输入新密码");
        new AlertDialog.Builder(this).setTitle(title).setView(view).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // All inputs are trimmed, so leading or trailing spaces never reach the
                        // server.
                        String oldPsw = old_psw_edt.getText().toString().trim();
                        String newPsw = new_psw_edt.getText().toString().trim();
                        if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw)) {
                            showToast("请输入密码");
                        } else if (!newPsw.equals(confirm_psw_edt.getText().toString().trim())) {
                            // The AlertDialog closes on any button press, so after an error toast
                            // the user has to reopen the dialog.
                            showToast("两次输入的新密码不一致");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            // The map holds just the two keys picked by the caller. For a
                            // trade-password change these are oldTradePassword and
                            // newTradePassword, posted to the server root plus path.
                            map.put(oldKey, oldPsw);
                            map.put(newKey, newPsw);
                            presenter.postParams(SafeSettingActivity.this, PASSWORD_CODE, true, Contants.SERVER + path, map);
                        }
                    }
                }).show();
    }

    @Override
    public void onSuccess(int code, String json) {
        try {
            JSONObject object = new JSONObject(json);
            switch (code) {
                case PERSON_INFO_CODE:
                    //没有交易密码时只能设置，有了之后可以修改或重置
                    boolean has = object.getJSONArray("data").getJSONObject(0).optBoolean("hasTradePassword");
                    set_trade_psw_rlt.setVisibility(has ? View.GONE : View.VISIBLE);
                    // vv belongs with the set row and is shown or hidden with it.
                    vv.setVisibility(has ? View.GONE : View.VISIBLE);
                    modify_trade_psw_rlt.setVisibility(has ? View.VISIBLE : View.GONE);
                    reset_trade_psw_rlt.setVisibility(has ? View.VISIBLE : View.GONE);
                    break;
                case PASSWORD_CODE:
                    showToast(object.optString("desc"));
                    // Reloading after each reply means a newly set trade password swaps the set
                    // row for the modify and reset rows.
                    getPersonInfo();
                    break;
            }
        } catch (JSONException e) {
            // A malformed reply is only logged; no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {
    }
}
