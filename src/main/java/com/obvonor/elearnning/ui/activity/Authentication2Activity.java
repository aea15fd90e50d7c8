/*
 * Runs the second identity-check step: the user scans the front and back of an ID card, each scan
 * is posted to the server for recognition, and only a card whose recognised number matches the
 * number handed in by the caller may go on to the next step. Clicks start a scan once camera and
 * storage permissions are granted. onActivityResult takes the scanner's result, decryptInfo posts
 * it through the presenter, and onSuccess sets frontFlag or backFlag, stores the recognised name
 * and number and shows the photo. When the next step returns, its "type" flag is passed back to
 * this screen's caller and the activity closes.
 */
package com.obvonor.elearnning.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvirex.faceauth.Constant;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.Base64;
import com.obvonor.elearnning.uitls.Base64Utils;
import com.linkface.idcard.IDCardActivity;
import com.linkface.idcard.IDCardRecognizer;
import com.linkface.ocr.idcard.IDCard;
import com.linkface.ocr.idcard.LFIDCardScan;
import com.linkface.utils.LFIntentTransportData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

public class Authentication2Activity extends BaseActivity implements Impl {

    /**
     * Views are filled in by Authentication2Activity_ViewBinding, which also routes clicks on btn
     * and the two card layouts to onViewClick.
     */
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.id_front_rlt)
    RelativeLayout id_front_rlt;
    @BindView(R.id.id_back_rlt)
    RelativeLayout id_back_rlt;
    @BindView(R.id.id_back_img)
    ImageView id_back_img;
    @BindView(R.id.id_front_img)
    ImageView id_front_img;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    public Presenter presenter;
    /**
     * Set only in onSuccess after the server answers for that side; the submit button refuses to
     * continue until both are true.
     */
    private boolean frontFlag;
    private boolean backFlag;
    /**
     * Codes passed to the presenter and echoed back to onSuccess, which tell a front response from
     * a back one; CODE shares the value 200 but is an activity request code, checked only in
     * onActivityResult.
     */
    public static final int ID_FRONT_DES_CODE = 200;
    public static final int ID_BACK_DES_CODE = 201;
    public static final int CODE = 200;

    /**
     * Name and number recognised by the server from the front side of the card.
     */
    private String cardNumber;
    private String cardName;
    /**
     * Name and number supplied by the launching intent; the name goes with the front upload and
     * the number is compared with cardNumber.
     */
    private String userName;
    private String userNumber;

    @OnClick({R.id.btn, R.id.id_front_rlt, R.id.id_back_rlt})
    public void onViewClick(View view) {
        // Drops a click that follows the previous one too quickly, as judged by the base class's
        // isFastClick.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn:
                if (!frontFlag) {
                    showToast("请上传身份证正面");
                    return;
                }
                if (!backFlag) {
                    showToast("请上传身份证背面");
                    return;
                }
                // The recognised number must equal the expected one exactly; if the intent carried
                // one number and the server read another from the card, the user sees a failure
                // toast and stays on this screen.
                if(userNumber.equals(cardNumber)){
                    Intent intent = new Intent();
                    intent.putExtra("name", cardName);
                    intent.putExtra("idCard", cardNumber);
                    intent.setClass(Authentication2Activity.this, Authentication3Activity.class);
                    // Started for a result so that onActivityResult can relay the next step's
                    // outcome to this screen's caller.
                    startActivityForResult(intent, CODE);

                }else {
                    showToast("身份证识别未通过");
                }
                break;
            case R.id.id_front_rlt:
                // scanSide records the chosen side before the permission checks, so that
                // onPermissionSuccess can launch the right scan if a permission has to be
                // requested first.
                scanSide = 1;
                // Camera is checked with code 40 and storage with code 10; a false return stops
                // the click here, and the scan is resumed later from onPermissionSuccess.
                if (!checkPermission(Manifest.permission.CAMERA, 40)) {
                    return;
                }
                if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    return;
                }
                toScanIdCardFront();
                break;
            case R.id.id_back_rlt:
                scanSide = 2;
                if (!checkPermission(Manifest.permission.CAMERA, 40)) {
                    return;
                }
                if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    return;
                }
                toScanIdCardBack();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_white_icon, R.color.red, toolbar_title, R.color.white, "证件拍照");

        // Both extras are read once here; userNumber is later compared with the recognised card
        // number, and userName goes with the front upload.
        userName = getIntent().getStringExtra("name");
        userNumber = getIntent().getStringExtra("idCard");
        frontFlag = false;
        backFlag = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication2;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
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

    /**
     * Request codes for the scanner activity, routed by dealScanIdCardResult once the scanner
     * reports success.
     */
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 103;
    private String lifaceLicense = "WelviRexLiveness";

    private void toScanIdCardFront() {
        // The license file path is initialised again before every launch, for both sides.
        LFIDCardScan.getInstance().initLicensePath(this, Constant.LIC_PATH + lifaceLicense + ".lic", lifaceLicense + ".lic");
        startActivityForResult(getScanIdCardIntent(IDCardRecognizer.Mode.FRONT, "请将身份证正面放入扫描框内"), LF_SCAN_ID_CARD_FRONT_REQUEST);
    }

    private void toScanIdCardBack() {
        LFIDCardScan.getInstance().initLicensePath(this, Constant.LIC_PATH + lifaceLicense + ".lic", lifaceLicense + ".lic");
        startActivityForResult(getScanIdCardIntent(IDCardRecognizer.Mode.BACK, "请将身份证反面放入扫描框内"), LF_SCAN_ID_CARD_BACK_REQUEST);
    }

    private Intent getScanIdCardIntent(IDCardRecognizer.Mode recMode, String scanTips) {

        // Every option travels as an intent extra read by the scanner activity; only the
        // recognition mode and tip text differ between front and back.
        Intent intent = new Intent(Authentication2Activity.this, IDCardActivity.class);


        intent.putExtra("com.linkface.card.backDrawable", R.mipmap.icon_scan_back);// 相机背景图的资源Id
        intent.putExtra("com.linkface.idcard.recognizeMode", recMode); //识别模式：正面或反面
        intent.putExtra("com.linkface.card.scanTips", scanTips); //扫描提示文字
        intent.putExtra("com.linkface.card.orientation", SCREEN_ORIENTATION_PORTRAIT); //识别扫描的方向：竖屏
        intent.putExtra("com.linkface.card.rectifiedImage", true); //是否返回矫正后的身份证照片
        intent.putExtra("com.linkface.card.image", true); //是否返回摄像头拍照身份证照片
        intent.putExtra("com.linkface.card.guideColor", Color.parseColor("#78FFFFFF")); //扫描框颜色值
        intent.putExtra("com.linkface.card.scan.is.in.frame", true); //是否校验身份证在扫描框内
        intent.putExtra("com.linkface.card.scan.time.out", 30); //识别超时时间(秒)
        intent.putExtra("com.linkface.card.scan.auto.focus", false); //是否自动检测聚焦

        intent.putExtra("com.linkface.card.scan.line.status", true); //是否显示扫描线

        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the scanner's result code: 0 and 4 mean cancelled, 2 a camera permission
        // failure, 3 an SDK initialisation failure, and only 1 hands the data on for processing.
        switch (resultCode) {
            case 0: {
                showToast("扫描被取消");
                break;
            }
            case 4: {
                showToast("扫描被取消");
                break;
            }
            case 2: {
                showToast("相机权限获取失败或权限被拒绝");
                break;
            }
            case 3: {
                showToast("算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误");
                break;
            }
            case 1: {
                // A result from the next step with code 1 carries requestCode 200, which matches
                // neither scan request, so dealScanIdCardResult does nothing for it.
                dealScanIdCardResult(requestCode, data);
                break;
            }
            default:
                break;
        }

        // Return from the next step: its "type" boolean (true when absent) is copied into a fresh
        // intent, sent back with result code 1, and this screen finishes.
        if (requestCode == CODE&&data!=null) {
            Intent intent = new Intent();
            boolean type = data.getBooleanExtra("type", true);
            if (type) {
                intent.putExtra("type", true);
            } else {
                intent.putExtra("type", false);
            }
            setResult(1, intent);
            finish();
        }

    }

    private void dealScanIdCardResult(int requestCode, Intent data) {
        switch (requestCode) {
            case LF_SCAN_ID_CARD_FRONT_REQUEST:
                dealAutoScanIDCardFrontResult(data);
                break;
            case LF_SCAN_ID_CARD_BACK_REQUEST:
                dealScanIDCardBackResult(data);
                break;
        }
    }

    //处理身份证正面结果
    private void dealAutoScanIDCardFrontResult(Intent data) {
        //从临时数据类中获取返回结果
        final IDCard idcardResult = (IDCard) getReturnResult("com.linkface.card.scanResult");
        // The rectified image is fetched only so that it is removed from the shared store; the
        // uploaded and displayed image is the raw camera frame.
        byte[] rectifiedImage = (byte[]) getReturnResult("com.linkface.card.rectifiedImage");  //切边矫正的身份证照片
        // Kept in a field because the picture is shown only later, in onSuccess, after the server
        // has answered for the front side.
        cameraApertureFrontImage = (byte[]) getReturnResult("com.linkface.card.image"); //相机取景框原图
        type = "front";

        // The card result bytes, the frame and "front" are posted together; the response arrives
        // in onSuccess under ID_FRONT_DES_CODE.
        decryptInfo(idcardResult.getCardResult(), ID_FRONT_DES_CODE, cameraApertureFrontImage, type);

    }


    byte[] cameraApertureFrontImage;

    //处理身份证反面结果
    private void dealScanIDCardBackResult(Intent data) {
        //从临时数据类中获取返回结果
        final IDCard idcardResult = (IDCard) getReturnResult("com.linkface.card.scanResult");
        // The back side keeps only the camera frame, shown in onSuccess once the server answers
        // under ID_BACK_DES_CODE.
        cameraApertureBackImage = (byte[]) getReturnResult("com.linkface.card.image"); //相机取景框原图
        type = "back";
        decryptInfo(idcardResult.getCardResult(), ID_BACK_DES_CODE, cameraApertureBackImage, type);


    }

    byte[] cameraApertureBackImage;

    /**
     * Results come from a process-wide store keyed by name rather than from the result intent;
     * each entry is removed right after reading, so a later scan cannot pick up a stale value.
     */
    private Object getReturnResult(String resultKey) {
        Object o = LFIntentTransportData.getInstance().getData(resultKey);
        LFIntentTransportData.getInstance().removeData(resultKey);
        return o;
    }

    private Bitmap m_front_bitmap = null;
    private Bitmap m_back_bitmap = null;

    private void loadFrontImage(byte[] data, ImageView imageView) {
        // A bitmap from an earlier scan of this side is recycled before the new one replaces it,
        // so rescanning does not keep both in memory.
        if (m_front_bitmap != null && !m_front_bitmap.isRecycled()) {
            m_front_bitmap.recycle();
        }
        m_front_bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // decodeByteArray returns null for bytes it cannot decode; the view then keeps its
        // previous picture.
        if (m_front_bitmap != null) {
            addBitmapToRecycle(m_front_bitmap);
            imageView.setImageBitmap(m_front_bitmap);
        }
    }


    private void loadBackImage(byte[] data, ImageView imageView) {
        if (m_back_bitmap != null && !m_back_bitmap.isRecycled()) {
            m_back_bitmap.recycle();
        }
        m_back_bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (m_back_bitmap != null) {
            addBitmapToRecycle(m_back_bitmap);
            imageView.setImageBitmap(m_back_bitmap);
        }
    }

    private String type = "";

    /**
     * Builds the upload: the card result and the photo are each turned into Base64 text, "type"
     * names the side, and only the front upload adds the expected user name. The presenter posts
     * the map to the person/ocr/idCard endpoint and answers through onSuccess with the given code.
     */
    public void decryptInfo(byte[] bytes, int code, byte[] img, String type) {

        String encodeStr = Base64Utils.encodeBase64(bytes);
        String cardImg = Base64.getEncoder().encodeToString(img);
        Map<String, String> map = new HashMap<>();
        map.put("encryptStr", encodeStr);
        map.put("type", type);
        map.put("img", cardImg);
        if (type.equals("front")) {
            map.put("name", userName);

        }

        presenter.postParams(this, code, true, Contants.SERVER + "person/ocr/idCard", map);

    }


    @Override
    public void onSuccess(int code, String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            // The code tells which upload answered; the front response must carry data.name and
            // data.idCardNo, and a JSONException is only printed, leaving earlier name and number
            // values in place.
            if (code == ID_FRONT_DES_CODE) {
                frontFlag = true;
                cardName = jsonObject.getJSONObject("data").getString("name");
                cardNumber = jsonObject.getJSONObject("data").getString("idCardNo");
                loadFrontImage(cameraApertureFrontImage, id_front_img);
            }
            if (code == ID_BACK_DES_CODE) {
                backFlag = true;
                loadBackImage(cameraApertureBackImage, id_back_img);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onComplete(int code) {

    }
    /**
     * 1 for front, 2 for back, 0 before any card layout is tapped; while it is 0 a permission
     * grant starts no scan.
     */
    private int scanSide = 0;
    @Override
    public void onPermissionSuccess(int code) {
        super.onPermissionSuccess(code);
        // Code 10 means storage was granted, so the remembered side is scanned; code 40 means
        // camera was granted, after which storage is still checked and, if already held, the scan
        // starts at once.
        switch (code) {
            case 10:
                if (scanSide == 1) {
                    toScanIdCardFront();
                }else if(scanSide == 2){
                    toScanIdCardBack();
                }

                    break;
            case 40:
                if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,10)){
                    if (scanSide == 1) {
                        toScanIdCardFront();
                    }else if(scanSide == 2){
                        toScanIdCardBack();
                    }

                }
                break;
        }
    }
}
