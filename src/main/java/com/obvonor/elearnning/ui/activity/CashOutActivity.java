/*
 * Withdrawal screen. It loads the user's bank card details and shows the bank name with the card's
 * last four digits next to the balance cached in Preferences. Typing an amount restyles the submit
 * button once input has been idle for 300 ms. Submitting posts the amount with a generated order
 * number, and a successful withdrawal refetches the balance from the server into Preferences and
 * onto the screen. Every response arrives in onSuccess keyed by request code, and a JSON parse
 * error is printed and otherwise ignored.
 */
package com.obvonor.elearnning.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.CashierInputFilter;
import com.obvonor.elearnning.uitls.NumberFormat;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.widgets.MoneyValueFilter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashOutActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.bank_icon)
    ImageView bank_icon;
    @BindView(R.id.bank_name_tv)
    TextView bank_name_tv;
    @BindView(R.id.available_balance_tv)
    TextView available_balance_tv;
    @BindView(R.id.cash_edt)
    EditText cash_edt;
    @BindView(R.id.true_cash_tv)
    TextView true_cash_tv;
    @BindView(R.id.next_rlt)
    RelativeLayout next_rlt;

    /**
     * Filled from the first entry of the bank-details response; set to empty strings when the bank
     * name or card number key is absent.
     */
    String bankName, bankCardNo, cardLastFour;
    private Presenter presenter;
    private String cashMoney;
    /**
     * Request codes given to the presenter and matched in onSuccess to pick the handling for each
     * response.
     */
    public final static int CASH_CODE = 200;
    public final static int BANK_LIST_CODE = 201;
    public final static int BALANCE_CODE = 102;

    private final int MSG_CHECK_AMOUNT = 1;
    private final int INTERVAL = 300;
    /**
     * Debounced check of the amount field that only changes the button background; onViewClick
     * validates the amount again on its own when the button is pressed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHECK_AMOUNT) {
                cashMoney = cash_edt.getText().toString();
                cashMoney = TextUtils.replaceTrim(cashMoney);
                if (TextUtils.isEmpty(cashMoney)) {
                    btn.setBackgroundResource(R.mipmap.btn_unselect_bg);
                } else {
                    btn.setBackgroundResource(R.mipmap.btn_select_bg);
                }
            }
        }
    };

    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                cashMoney = cash_edt.getText().toString();
                cashMoney = TextUtils.replaceTrim(cashMoney);
                if (TextUtils.isEmpty(cashMoney)) {
                    showToast("请输入提现金额");
                } else if (Double.parseDouble(cashMoney) <= 0) {
                    showToast("输入金额不能小于0");
                } else {
                    cash();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected void initializeToolbar() {
        super.initializeToolbar();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "账户提现");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getBankList();
    }

    @Override
    protected void initView() {
        super.initView();
        // setFilters replaces the whole filter array, so whichever of initView and initListener
        // runs later decides which filter stays on the field.
        cash_edt.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    protected void initListener() {
        super.initListener();
        InputFilter[] filter = new InputFilter[]{new CashierInputFilter()}; //金钱输入 小数点 位数的过滤
        cash_edt.setFilters(filter);
        cash_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the raw text as typed, with a ¥ prefix, on every change; the trimmed
                // value is used only for the button check and the submission.
                true_cash_tv.setText("¥" + cash_edt.getText().toString());
                canSubmit();
            }
        });
    }

    /**
     * Restarts a 300 ms timer on each edit, so typing 1, 12, 120 in quick succession triggers a
     * single check after the last keystroke.
     */
    public void canSubmit() {
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_CHECK_AMOUNT)) {
                mHandler.removeMessages(MSG_CHECK_AMOUNT);
            }
        }
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_AMOUNT, INTERVAL);
    }

    public void getBankList() {
        Map<String, String> map = new HashMap<>();
        // The stored account number is sent as userName to look up the user's details.
        map.put("userName", Preferences.getAccountNumber());
        presenter.getParams(CashOutActivity.this, BANK_LIST_CODE, true, Contants.SERVER + "person/queryPersonDetail", map);
    }

    public void cash() {
        Map<String, String> map = new HashMap<>();
        map.put("amount", cashMoney);
        map.put("orderNo", createOrder());
        presenter.postParams(CashOutActivity.this, CASH_CODE, true, Contants.SERVER + "person/withDrawCash", map);
    }

    @Override
    public void onSuccess(int code, String json) {
        JSONObject object = null;
        try {
            object = new JSONObject(json);
            switch (code) {
                case BANK_LIST_CODE:
                    JSONArray array = object.getJSONArray("data");
                    // Uses only the first element of data; an empty array makes getJSONObject
                    // throw, and the catch below leaves both labels unchanged.
                    JSONObject jsonObject = array.getJSONObject(0);
                    if (jsonObject.has("bankName")) {
                        bankName = jsonObject.getString("bankName");
                    }else {
                        bankName="";
                    }
                    if (jsonObject.has("bankCardNo")) {
                        bankCardNo = jsonObject.getString("bankCardNo");
                        // Math.max keeps short numbers whole: a card number ending in 1234 gives
                        // 1234, while a three-character number is shown in full.
                        cardLastFour = bankCardNo.substring(Math.max(0, bankCardNo.length() - 4), bankCardNo.length());
                    }else {
                        bankCardNo="";
                        cardLastFour="";
                    }
                    bank_name_tv.setText(bankName + "(" + cardLastFour + ")");
                    // The balance shown comes from Preferences, not from this response.
                    available_balance_tv.setText("可提现金额¥" + NumberFormat.keepTwo(Preferences.getBalance()) + "元");
                    break;
                case CASH_CODE:
                    showToast("提现成功");
                    // Refreshes the balance after a successful withdrawal; BALANCE_CODE stores it
                    // in Preferences and updates the label.
                    getBalance();
                    break;
                case BALANCE_CODE:
                    // Reuses json to hold the balance string taken from data.balance.
                    json = new JSONObject(json).getJSONObject("data").getString("balance");
                    Preferences.setBalance(json);
                    available_balance_tv.setText("可提现金额¥" + NumberFormat.keepTwo(Preferences.getBalance()) + "元");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(int code) {

    }

    public void getBalance() {
        HashMap<String, String> map = new HashMap<>();
        presenter.getParams(CashOutActivity.this, BALANCE_CODE, false, Contants.SERVER + "person/creditBalance", map);
    }

    /**
     * Builds the order number from the timestamp, six random digits and the account number. With
     * spaces, dashes and colons removed, the timestamp becomes fourteen digits in yyyyMMddHHmmss
     * order. Dashes and colons inside the account number are removed too, and any spaces left in
     * the account number become underscores.
     */
    public String createOrder() {
        // SimpleDateFormat uses the device's default locale and time zone here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = simpleDateFormat.format(new Date());
        if (currentTime.contains(" ")) {
            currentTime = currentTime.replaceAll(" ", "");
        }
        String order = currentTime + getRandom() + Preferences.getAccountNumber();
        if (order.contains("-")) {
            order = order.replaceAll("-", "");
        }
        if (order.contains(":")) {
            order = order.replaceAll(":", "");
        }
        if (order.contains(" ")) {
            order = order.replaceAll(" ", "_");
        }
        return order;
    }

    public String getRandom() {
        // Math.random is in [0, 1), so the value falls in [100000, 1000000) and always has six
        // digits; for example 0.5 gives 5.5 * 100000 = 550000.
        int randomNumber = (int) ((Math.random() * 9 + 1) * 100000);
        return randomNumber + "";
    }
}
