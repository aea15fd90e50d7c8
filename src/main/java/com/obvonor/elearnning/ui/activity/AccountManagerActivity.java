/*
 * Menu screen for account management that opens the bank card, identity verification, cash out or
 * cash out record screen for the row the user taps. Clicks come in through the binding class's
 * listeners. Each click is dropped early when BaseActivity's isFastClick returns true. The toolbar
 * is set in initBefore with a back icon and a fixed title. The screen loads no data and sends no
 * requests of its own.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

/**
 * 账户管理：银行卡、实名认证、提现、提现记录
 */
public class AccountManagerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.bank_card_rlt)
    RelativeLayout bank_card_rlt;
    @BindView(R.id.authentication_rlt)
    RelativeLayout authentication_rlt;
    @BindView(R.id.cash_out_rlt)
    RelativeLayout cash_out_rlt;
    @BindView(R.id.cash_list_rlt)
    RelativeLayout cash_list_rlt;

    @OnClick({R.id.bank_card_rlt, R.id.authentication_rlt, R.id.cash_out_rlt, R.id.cash_list_rlt})
    public void onViewClick(View view) {
        // This check runs before the switch, so a fast click on any row is ignored, not only a
        // repeat on the same row.
        if (isFastClick()) {
            return;
        }
        // Ids without a case do nothing. Adding a row needs both a case here and its id in the
        // @OnClick list.
        switch (view.getId()) {
            case R.id.bank_card_rlt:  //银行卡
                startActivity(new Intent(this, BankCardActivity.class));
                break;
            case R.id.authentication_rlt:  //实名认证
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.cash_out_rlt:  //提现
                startActivity(new Intent(this, CashOutActivity.class));
                break;
            case R.id.cash_list_rlt:  //提现记录
                startActivity(new Intent(this, CashListActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "账户管理");
    }
}
