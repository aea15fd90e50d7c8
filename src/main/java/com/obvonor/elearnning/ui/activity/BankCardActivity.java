/*
 * Shows the signed-in user's bank card and lets them add or change it. Setup attaches a Presenter
 * and requests the person detail record for the account number stored in Preferences. The reply
 * arrives in onSuccess under BANK_LIST_CODE, which either fills the card row or hides it, and
 * onComplete stops the pull-to-refresh indicator. Pulling to refresh and returning from
 * AddBankCardActivity both call getBankList again, so the screen reloads the server record each
 * time.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    public static final int BANK_LIST_CODE = 200;
    public static final int ADD_BANK_CARD_CODE = 200;
    @BindView(R.id.bank_name_tv)
    TextView bank_name_tv;
    @BindView(R.id.bank_no_tv)
    TextView bank_no_tv;
    @BindView(R.id.add_bank_card_tv)
    TextView add_bank_card_tv;
    @BindView(R.id.bank_rlt)
    RelativeLayout bank_rlt;

    /**
     * Last values read from the first record in the reply; an absent key is stored as an empty
     * string rather than left null.
     */
    String bankName,bankCardNo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    private Presenter presenter;

    /**
     * Opens the add-card screen for a result; onActivityResult checks the requested code to
     * trigger a reload.
     */
    @OnClick(R.id.add_bank_card_tv)
    public void onViewClick(View view) {
        if (view.getId() == R.id.add_bank_card_tv) {
            Intent intent = new Intent();
            intent.setClass(this,AddBankCardActivity.class);
            startActivityForResult(intent, ADD_BANK_CARD_CODE);
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "银行卡");
        // The back arrow closes the screen; if isFastClick reports a repeated tap, the tap is
        // dropped instead.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
        // The presenter must be attached before getBankList, because that request goes through it;
        // results come back to this activity's onSuccess and onComplete.
        presenter = new Presenter();
        presenter.attachView(this);
        getBankList();
    }

    /**
     * Requests the detail record keyed by the stored account number; onSuccess routes the reply by
     * the BANK_LIST_CODE tag.
     */
    public void getBankList() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", Preferences.getAccountNumber());
        presenter.getParams(this, BANK_LIST_CODE, true,
                Contants.SERVER + "person/queryPersonDetail", params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh reloads the record; load-more is switched off, so only the refresh
        // gesture applies.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBankList();
            }
        });
        refresh.setEnableLoadMore(false);
    }

    @Override
    public void onSuccess(int requestTag, String data) {
        JSONObject jb;
        try {
            jb = new JSONObject(data);
            if (requestTag == BANK_LIST_CODE) {
                // Only element 0 of the data array is read; an empty array makes getJSONObject
                // throw, which lands in the catch and leaves the views as they were.
                JSONArray array = jb.getJSONArray("data");
                JSONObject object = array.getJSONObject(0);
                if (object.has("bankName")) {
                    bankName = object.getString("bankName");
                } else {
                    bankName = "";
                }
                if (object.has("bankCardNo")) {
                    bankCardNo = object.getString("bankCardNo");
                } else {
                    bankCardNo = "";
                }
                // There are three outcomes. A missing or empty value on either side hides the card
                // row and shows the add-card text. Both values equal to the literal string "null"
                // (what org.json returns for a JSON null) also hide it. Anything else shows the
                // bank name and number and relabels the button as change-card.
                if (!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankCardNo)) {
                    if (bankName.equals("null") && bankCardNo.equals("null")) {
                        bank_rlt.setVisibility(View.GONE);
                        add_bank_card_tv.setVisibility(View.VISIBLE);
                        add_bank_card_tv.setText("添加银行卡");
                    } else {
                        bank_rlt.setVisibility(View.VISIBLE);
                        add_bank_card_tv.setVisibility(View.VISIBLE);
                        bank_name_tv.setText(bankName);
                        bank_no_tv.setText(bankCardNo);
                        add_bank_card_tv.setText("更改银行卡");
                    }
                } else {
                    bank_rlt.setVisibility(View.GONE);
                    add_bank_card_tv.setVisibility(View.VISIBLE);
                    add_bank_card_tv.setText("添加银行卡");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, so backing out of the add screen without saving still sends
        // a fresh request.
        if (requestCode == ADD_BANK_CARD_CODE) {
            getBankList();
        }
    }
}
