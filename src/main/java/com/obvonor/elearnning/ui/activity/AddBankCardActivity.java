/*
 * Lets the user supply a bank card number either by typing it or by scanning a card with the
 * camera, then passes it on to ScanBankResultActivity. While the user types, the right icon
 * switches between clear and camera, and the button background switches to match. The camera row
 * either clears the text or, once the camera and storage permissions are both granted, opens the
 * scan screen. If a grant arrives later, onPermissionSuccess picks up the same chain. Scan output
 * is taken from the SDK's shared data store in onActivityResult and forwarded, and this screen
 * finishes once the result screen comes back with data.
 */
package com.obvonor.elearnning.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvirex.faceauth.Constant;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.linkface.bankcard.BankCardActivity;
import com.linkface.ocr.bankcard.BankCard;
import com.linkface.ocr.bankcard.LFBankCardScan;
import com.linkface.utils.LFIntentTransportData;

public class AddBankCardActivity extends BaseActivity {
    /**
     * Both the typed-number path and the scanned-card path use this request code to open
     * ScanBankResultActivity, so onActivityResult closes this screen after either one.
     */
    public static final int SCAN_RESULT_CODE=999;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.bank_no_edt)
    EditText bank_no_edt;
    @BindView(R.id.take_camera_rlt)
    RelativeLayout take_camera_rlt;
    @BindView(R.id.right_icon)
    ImageView right_icon;
    @BindView(R.id.btn)
    Button btn;
    @Override
    protected void initBefore() {
        super.initBefore();
    }

    @Override
    protected void initView() {
        super.initView();

        initToolbar(toolbar,R.mipmap.back_black_icon,R.color.white,toolbar_title,R.color.black,"添加银行卡");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when isFastClick reports true, so a quick double tap on back does
                // not act twice.
                if (isFastClick()) return;
                finish();
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        bank_no_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text is non-empty, the camera icon becomes a clear icon and the button
                // gets the selected background; empty text restores both. onViewClick tests the
                // same emptiness, so the icon always matches what a tap on the row will do.
                if(s.length()!=0){
                    right_icon.setImageResource(R.mipmap.clear);
                    btn.setBackgroundResource(R.mipmap.btn_select_bg);
                }else {
                    right_icon.setImageResource(R.mipmap.camera);
                    btn.setBackgroundResource(R.mipmap.btn_unselect_bg);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }


    @OnClick({R.id.take_camera_rlt, R.id.btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.take_camera_rlt:
                // The same row has two jobs: with empty text it starts a scan, and with any text
                // it clears the field.
                if(bank_no_edt.getText().length()==0) {
                    // Storage is only checked after the camera check passes. Codes 40 and 10 are
                    // matched in onPermissionSuccess, so if a check returns false and the grant
                    // comes later, the chain continues from the right step.
                    if(checkPermission(Manifest.permission.CAMERA, 40)){
                        if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)){
                           toScanBankCard();
                        }
                    }
                }else {
                    // Clearing the text fires afterTextChanged, which sets the camera icon and the
                    // unselected button again.
                    bank_no_edt.setText("");
                }
                break;
            case R.id.btn:
                if(bank_no_edt.getText().length()==0){
                    showToast("请输入银行卡号");
                    return;
                }else if(bank_no_edt.getText().length()<16){
                    showToast("请输入正确的银行卡号");
                    return;
                }else {
                    Intent intent = new Intent();
                    intent.setClass(this, ScanBankResultActivity.class);
                    // The typed path sends only bankNo. The scan path sends key_card_data,
                    // key_crop_bank_image and a type of 1 instead.
                    intent.putExtra("bankNo", bank_no_edt.getText().toString());
                    startActivityForResult(intent, SCAN_RESULT_CODE);
                }
                break;
        }
    }

    /**
     * Request code for the scan screen. dealScanBankCardResult acts only on results that carry it.
     */
    private static final int LF_SCAN_BANK_FRONT_REQUEST = 101;
    private static final int KEY_TO_DETECT_REQUEST_CODE = 1;

    private void toScanBankCard() {
        // The license path is set again before every launch of the scan screen.
        LFBankCardScan.getInstance().initLicensePath(this,
                Constant.LIC_PATH + "WelviRexLiveness.lic", "WelviRexLiveness.lic");
        startActivityForResult(getScanBankCardIntent(), LF_SCAN_BANK_FRONT_REQUEST);
    }

    private Intent getScanBankCardIntent() {
        Intent intent = new Intent(this, BankCardActivity.class);
        // These extras configure the scan screen. The image and rectifiedImage flags ask the SDK
        // to produce the byte arrays that dealScanBankCardFrontResult later reads.
        intent.putExtra("com.linkface.card.backDrawable", R.mipmap.icon_scan_back);
        intent.putExtra("com.linkface.card.guideColor", Color.parseColor("#78FFFFFF")); //引导框的颜色
        intent.putExtra("com.linkface.card.rectifiedImage", true);
        intent.putExtra("com.linkface.card.image", true);
        intent.putExtra("com.linkface.card.orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        intent.putExtra("com.linkface.card.scanTips", "请将银行卡放入扫描框内");
        intent.putExtra("com.linkface.card.scan.line.status",true);
        intent.putExtra("com.linkface.card.scan.is.in.frame",true);
        intent.putExtra("com.linkface.card.scan.time.out",30);
        intent.putExtra("com.linkface.card.scan.auto.focus",true);

        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switch tests requestCode and the one below tests resultCode, and both run for every
        // result. For example, requestCode 101 with resultCode 1 matches nothing here and reaches
        // scan processing below.
        switch (requestCode) {
            case 0:
                showToast("检测取消");
                break;
            case 2:
                showToast("相机权限获取失败或权限被拒绝");
                break;
            case 4:
                showToast("未替换包名或包名错误");
                break;
            case 5:
                showToast("算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误");
                break;
            case 6:
                showToast("授权文件过期");
                break;
            case SCAN_RESULT_CODE:
                // the result screen finished: close this one too
                if(data!=null) {
                 // If the result screen returns without an intent, this screen stays open. With
                 // any intent, it reports RESULT_OK and closes.
                 setResult(Activity.RESULT_OK, new Intent());
                 finish();
                }
                break;
            case 1001:
                showToast("算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误");
                break;

            default:break;
        }
        switch (resultCode){
            case 1:
                // resultCode 1 sends the result on to scan processing, which then filters on the
                // request code.
                dealScanBankCardResult(requestCode, data);
                break;

            case 2:
                showToast("相机权限获取失败或权限被拒绝");
                break;

            case 3:
                showToast("算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误");
                break;

            case 4:
                showToast("扫描被取消");
                break;
            default:
                break;
        }

    }


    private void dealScanBankCardResult(int requestCode, Intent data) {
        if (requestCode == LF_SCAN_BANK_FRONT_REQUEST) {
            dealScanBankCardFrontResult(data);
        }
    }

    private void dealScanBankCardFrontResult(Intent data) {
        // The values are read from the SDK's singleton store, not from the returned intent. Each
        // key is removed as it is read, so a later scan cannot pick up stale values.
        BankCard bankCard = (BankCard) getReturnResult("com.linkface.card.scanResult");
        byte[] rectifiedImage = (byte[]) getReturnResult("com.linkface.card.rectifiedImage");
        byte[] image = (byte[]) getReturnResult("com.linkface.card.image");
        Intent intent = new Intent(this, ScanBankResultActivity.class);
        intent.putExtra("key_card_data", bankCard);
        intent.putExtra("key_crop_bank_image", image);
        // A type of 1 sets this launch apart from the typed-number path, which sends no type.
        intent.putExtra("type",1);

        startActivityForResult(intent,SCAN_RESULT_CODE);
    }

    /**
     * Reads the value for key and then removes it, so each key can be consumed only once.
     */
    private Object getReturnResult(String key) {
        Object object = LFIntentTransportData.getInstance().getData(key);
        LFIntentTransportData.getInstance().removeData(key);
        return object;
    }

    @Override
    public void onPermissionSuccess(int mRequestCode) {
        super.onPermissionSuccess(mRequestCode);
        // Code 10 means storage was granted, which is the last step, so the scan starts. Code 40
        // means the camera was granted, so storage still has to be checked.
        switch (mRequestCode) {
            case 10:
                toScanBankCard();
                break;
            case 40:
                if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)){
                    toScanBankCard();
                }
                break;
        }
    }


}
