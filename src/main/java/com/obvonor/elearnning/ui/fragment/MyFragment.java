/*
 * Profile page: shows name, phone and a balance that can be masked, and offers sign-in, navigation
 * to account screens, and a customer-service chat gated on storage permission. Loading is chained.
 * getPersonInfo runs from initData, onResume and pull-to-refresh. Its reply is stored by
 * DealPersonBean and then triggers getBalance. The balance reply is written to Preferences, and
 * showData then reads every displayed value back from Preferences. Preferences is the shared state
 * between the response handlers and the view: values are displayed only after they have been
 * stored there.
 */
package com.obvonor.elearnning.ui.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.AboutActivity;
import com.obvonor.elearnning.ui.activity.AccountManagerActivity;
import com.obvonor.elearnning.ui.activity.PersonalInfoActivity;
import com.obvonor.elearnning.ui.activity.RecordActivity;
import com.obvonor.elearnning.ui.activity.SafeSettingActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.DealPersonBean;
import com.obvonor.elearnning.uitls.MQGlideImageLoader4;
import com.obvonor.elearnning.uitls.NumberFormat;
import com.obvonor.elearnning.uitls.Preferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements Impl {
    /**
     * Codes passed to the presenter and matched in onSuccess to tell the two replies apart.
     */
    public static final int PERSON_INFO_CODE = 101;   //获取用户信息
    public static final int BALANCE_CODE = 102;   //获取用户余额

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv; //姓名
    @BindView(R.id.user_phone_tv)
    TextView user_phone_tv; //手机号
    @BindView(R.id.account_tv)
    TextView account_tv; //账户明细
    @BindView(R.id.user_balance_tv)
    TextView user_balance_tv; //我的余额
    @BindView(R.id.hide_show_balance_llt)
    LinearLayout hide_show_balance_llt;
    @BindView(R.id.qiandao_tv)
    TextView qiandao_tv;    //签到
    @BindView(R.id.personal_info_rlt)
    RelativeLayout personal_info_rlt;
    @BindView(R.id.account_manager_rlt)
    RelativeLayout account_manager_rlt;
    @BindView(R.id.safe_setting_rlt)
    RelativeLayout safe_setting_rlt;
    @BindView(R.id.user_guide_rlt)
    RelativeLayout user_guide_rlt;
    @BindView(R.id.about_system_rlt)
    RelativeLayout about_system_rlt;
    @BindView(R.id.customer_service_rlt)
    RelativeLayout customer_service_rlt;

    private Presenter presenter;
    /**
     * Starts false on every new fragment instance and is not saved, so the balance is visible
     * again after recreation.
     */
    private boolean balanceHidden = false;

    @OnClick({R.id.hide_show_balance_llt, R.id.account_tv, R.id.qiandao_tv, R.id.personal_info_rlt, R.id.account_manager_rlt, R.id.safe_setting_rlt, R.id.user_guide_rlt, R.id.user_balance_tv, R.id.about_system_rlt, R.id.customer_service_rlt})
    public void onViewClick(View view) {
        // Clicks for which isFastClick returns true are ignored for every button handled below.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.hide_show_balance_llt:
                // Only the flag flips here; hideOrShowBalance redraws from the stored balance, so
                // no request is made.
                balanceHidden = !balanceHidden;
                hideOrShowBalance();
                break;
            case R.id.account_tv:  //账户明细
                startActivity(new Intent(getActivity(), RecordActivity.class));
                break;
            case R.id.personal_info_rlt:  //编辑个人信息
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.qiandao_tv:  //签到
                sign();
                break;
            case R.id.account_manager_rlt: //账户管理
                startActivity(new Intent(getActivity(), AccountManagerActivity.class));
                break;
            case R.id.safe_setting_rlt: //安全设置
                startActivity(new Intent(getActivity(), SafeSettingActivity.class));
                break;
            case R.id.about_system_rlt:  //关于系统
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.customer_service_rlt:  //在线客服
                conversationWrapper();
                break;
        }
    }

    /**
     * 签到
     */
    public void sign() {
        // This request bypasses the presenter, so its reply never reaches onSuccess or onComplete
        // and does not stop the refresh animation.
        OkGo.<String>get(Contants.SERVER + "person/signin").tag(getActivity())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // If the body is not JSON or lacks "desc", the JSONException is only
                            // printed and no toast is shown.
                            JSONObject object = new JSONObject(response.body());
                            showToast(object.getString("desc"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接无响应");
                    }
                });
    }

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only answers to this fragment's own storage request are handled; an empty grantResults,
        // as when the request is interrupted, counts as denied.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                conversation();
            } else {
                showAlertDialog("权限被禁止");
            }
        }
    }

    public void hideOrShowBalance() {
        // A missing balance is stored as the literal text "null" and shown as 0; both branches
        // mask with the same four asterisks when hidden.
        if (Preferences.getBalance().equals("null")) {
            if (balanceHidden) {
                user_balance_tv.setText("****");
            } else {
                user_balance_tv.setText("0");
            }
        } else {
            //余额小数点只能保留两位
            String balance = NumberFormat.keepTwo(Preferences.getBalance());
            if (balanceHidden) {
                user_balance_tv.setText("****");
            } else {
                user_balance_tv.setText("" + balance);
            }
        }

    }

    private void conversationWrapper() {
        // Chat opens directly when the storage permission is already granted; otherwise it opens
        // later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // the fragment's own request: its answer comes back to onRequestPermissionsResult below
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation() {
        // 设置 SDK 使用的图片加载库
        MQImage.setImageLoader(new MQGlideImageLoader4());
        // Name and phone come from Preferences, and the username is also used as the customized id
        // passed to the chat intent builder.
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", Preferences.getUsername());
        clientInfo.put("tel", Preferences.getMobile());
        startActivity(new MQIntentBuilder(getActivity()).setClientInfo(clientInfo).updateClientInfo(clientInfo).setCustomizedId(Preferences.getUsername()).build());
    }

    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        // Must be attached before initData and onResume issue requests, so replies reach onSuccess
        // and onComplete.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // A pull-to-refresh repeats the whole chain, person info then balance; load-more is turned
        // off because there is nothing to page.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPersonInfo();
            }
        });
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        getPersonInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on resume means edits made in an activity started from here are shown when the
        // user comes back.
        getPersonInfo();
    }

    public void getPersonInfo() {
        Map<String, String> map = new HashMap<>();
        // The stored account number is sent as the userName parameter.
        map.put("userName", Preferences.getAccountNumber());
        presenter.getParams(getActivity(), PERSON_INFO_CODE, true, Contants.SERVER + "person/queryPersonDetail", map);
    }

    public void getBalance() {
        HashMap<String, String> map = new HashMap<>();
        // No parameters are sent; the false flag differs from the person-info call, whose flag is
        // true.
        presenter.getParams(getActivity(), BALANCE_CODE, false, Contants.SERVER + "person/creditBalance", map);

    }

    @Override
    public void onSuccess(int code, String result) {
        switch (code) {
            case PERSON_INFO_CODE:
                // The balance is requested only after person info succeeds, so a failed first
                // request leaves the balance stale as well.
                DealPersonBean.dealPersonInfoJson(result);
                getBalance();
                break;
            case BALANCE_CODE:
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject data = object.getJSONObject("data");
                    // Stored as the raw string; if parsing fails, the previous stored balance
                    // stays and showData still redraws with it.
                    Preferences.setBalance(data.getString("balance"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                showData();
                break;
        }


    }

    @Override
    public void onComplete(int code) {
        // Stops the pull-to-refresh spinner; both presenter requests end here, so the first
        // completion finishes it.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    public void showData() {
        // 姓名  手机号 余额
        if (Preferences.getUsername().equals("null")) {
            user_name_tv.setText("");
        } else {
            user_name_tv.setText(Preferences.getUsername());
        }
        if (Preferences.getMobile().equals("null")) {
            user_phone_tv.setText("");
        } else {
            user_phone_tv.setText(Preferences.getMobile());
        }

        hideOrShowBalance();
    }
}
