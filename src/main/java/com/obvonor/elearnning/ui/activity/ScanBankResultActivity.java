/*
 * Looks up a bank card's details on the server, shows them, and binds that card to the user. The
 * "type" extra selects the lookup. Type 1 posts the encoded scan result and the cropped card
 * image. Any other type posts a bank card number. Both lookups answer under CODE, which fills the
 * five card fields and displays them. The button then posts those fields under BANK_CODE, and on
 * success the activity sets result 1 and finishes. Pressing the button before the lookup response
 * arrives sends null card fields.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Base64;
import com.obvonor.elearnning.uitls.Base64Utils;
import com.obvonor.elearnning.uitls.Preferences;
import com.linkface.ocr.bankcard.BankCard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanBankResultActivity extends BaseActivity implements Impl {

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tv_cardNo)
    TextView tv_cardNo;
    @BindView(R.id.tv_backName)
    TextView tv_backName;
    @BindView(R.id.tv_cardName)
    TextView tv_cardName;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    @BindView(R.id.tv_bankNo)
    TextView tv_bankNo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    private BankCard mBankCard;
    private Bitmap mCropBitmap;
    private Presenter presenter;
    /**
     * The "type" extra defaults to -1 when absent, which takes the card-number branch.
     */
    private int type;

    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn:
                bindBankCard();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_bank_result;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "确认卡号");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                finish();
            }
        });
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            getIntentData();
            // The cropped image bytes are Base64-encoded into the "img" parameter. getIntentData,
            // called just above, also decodes the same bytes into mCropBitmap and sets mBankCard,
            // which the next line requires.
            byte[] bytes = getIntent().getByteArrayExtra(ScanBankResultActivity.KEY_CROP_BANK_IMAGE);
            String imgBase = Base64.getEncoder().encodeToString(bytes);
            String encodeStr = Base64Utils.encodeBase64(mBankCard.getCardResult());
            Map<String, String> map = new HashMap<>();
            map.put("encryptStr", encodeStr);
            map.put("img", imgBase);
            presenter.postParams(this, CODE, true, Contants.SERVER + "person/ocr/bankCard", map);
        } else {
            // Card-number mode: only the number from the "bankNo" extra is sent to the info
            // endpoint.
            String bankNo = getIntent().getStringExtra("bankNo");
            Map<String, String> map = new HashMap<>();
            map.put("bankCardNo", bankNo);
            presenter.postParams(this, CODE, true, Contants.SERVER + "person/ocr/bankCardInfo", map);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The caller passes the scan data under KEY_CARD_DATA and KEY_CROP_BANK_IMAGE.
            mBankCard = intent.getParcelableExtra(KEY_CARD_DATA);
            byte[] bytes = intent.getByteArrayExtra(KEY_CROP_BANK_IMAGE);
            if (bytes != null) {
                mCropBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
    }

    /**
     * Left empty: this screen has no refresh animation to stop.
     */
    @Override
    public void onComplete(int code) {

    }

    /**
     * These fields are filled from the "data" object of a CODE response. loadData displays them
     * and bindBankCard posts them.
     */
    String cardName, cardType, bankName, cardNumber, bankIdentificationNumber;
    /**
     * Both lookup endpoints answer under CODE. The card save answers under BANK_CODE.
     */
    public static final int CODE = 200;
    public static final int BANK_CODE = 201;

    @Override
    public void onSuccess(int code, String json) {
        JSONObject jsonObject;
        try {
            // A malformed response or a missing key throws JSONException. The exception is printed
            // and the fields and screen stay as they were.
            jsonObject = new JSONObject(json);
            switch (code) {
                case CODE:

                    cardName = jsonObject.getJSONObject("data").getString("cardName");
                    cardType = jsonObject.getJSONObject("data").getString("cardType");
                    bankName = jsonObject.getJSONObject("data").getString("bankName");
                    cardNumber = jsonObject.getJSONObject("data").getString("cardNumber");
                    bankIdentificationNumber = jsonObject.getJSONObject("data").getString("bankIdentificationNumber");
                    loadData();
                    break;
                case BANK_CODE:
                    TLog(json);
                    // The bank card preference is set before result code 1 tells the calling
                    // screen that binding succeeded.
                    Preferences.setIsBankCard(true);
                    setResult(1, new Intent());
                    showToast("绑卡成功");
                    finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示数据
     */
    public void loadData() {
        tv_cardNo.setText(cardNumber);
        tv_backName.setText(bankName);
        tv_cardName.setText(cardName);
        tv_cardType.setText(cardType);
        tv_bankNo.setText(bankIdentificationNumber);
    }


    /**
     * 绑卡
     */
    public void bindBankCard() {

        Map<String, String> map = new HashMap<>();
        map.put("cardNumber", cardNumber);
        // The cardholder comes from the stored username, not from the lookup response. bankCode
        // carries the bankIdentificationNumber.
        map.put("cardholder", Preferences.getUsername());
        map.put("bankName", bankName);
        map.put("bankCode", bankIdentificationNumber);
        presenter.postParams(this, BANK_CODE, true, Contants.SERVER + "person/ocr/saveBankCard", map);
    }

    public static final String KEY_CARD_DATA = "key_card_data";
    public static final String KEY_CROP_BANK_IMAGE = "key_crop_bank_image";
}
