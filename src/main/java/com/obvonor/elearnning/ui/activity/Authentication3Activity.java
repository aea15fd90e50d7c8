/*
 * Runs a face liveness check and then a server-side identity comparison, and hands the verdict
 * back to the screen that started it. A button tap first passes camera and storage permission
 * checks, then starts the SDK's liveness screen with a random four-action sequence, and the
 * outcome returns through onActivityResult. The image results are written to external storage and
 * uploaded together with the recorded video. onSuccess then chains three requests by request code:
 * upload, then a hack score check on the returned fileId, then a face comparison against the name
 * and ID number from the launching intent. A confidence of 0.7 or more sets extra "type" to true,
 * and a lower one sets it to false; in both cases the screen finishes with result code 1.
 */
package com.obvonor.elearnning.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvirex.faceauth.Constant;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.linkface.liveness.LFLivenessSDK;
import com.linkface.liveness.ui.LivenessActivity;
import com.linkface.liveness.util.LFReturnResult;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别页面
 */
public class Authentication3Activity extends BaseActivity implements Impl{
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;


    /**
     * Request code for the liveness screen, and also a case label in onActivityResult's switch, so
     * it must stay distinct from the other labels there (0, 2, 4, 5, 6, 1001) or the switch will
     * not compile.
     */
    private static final int KEY_TO_DETECT_REQUEST_CODE = 1;
    /**
     * Both are read from the launching intent in initBefore and sent unchanged in the face
     * comparison request; each is null if its extra was absent.
     */
    private String userName, userNumber;

    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        // Drops the tap when isFastClick reports it, before any permission check runs.
        if (isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn:
                // Camera (request 40) is checked before storage (request 10), and startFace runs
                // here only when both checks pass at once; onPermissionSuccess handles codes 40
                // and 10 to continue the same chain once a grant arrives.
                if(checkPermission(Manifest.permission.CAMERA, 40))
                    if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10))
                    startFace();
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_white_icon, R.color.red, toolbar_title, R.color.white, "人脸检测");
        // Extras "name" and "idCard" are used only by doFaceIDCompare.
        userName = getIntent().getStringExtra("name");
        userNumber = getIntent().getStringExtra("idCard");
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

    private Presenter presenter;

    @Override
    protected void initView() {
        super.initView();
        // The presenter is attached with this activity as its Impl, so results of upFiles and
        // postParams come back to onSuccess and onComplete keyed by request code; it must exist
        // before uploadImage runs.
        presenter = new Presenter();
        presenter.attachView(this);

    }

    private void startFace() {
        // Sets the license location before the liveness screen is launched, passing both the full
        // path under Constant.LIC_PATH and the bare file name.
        LFLivenessSDK.getInstance(this).initLicPath(Constant.LIC_PATH + "WelviRexLiveness.lic", "WelviRexLiveness.lic");
        try {
            Bundle options = new Bundle();
            // These options become extras of the liveness intent: video output, the action
            // sequence, voice prompts and normal complexity.
            options.putString("outType", "video");
            options.putString("com.linkface.liveness.motionSequence", getRandomSequence());
            Log.i("==AAA==", "Sequence::" + getRandomSequence());
            options.putBoolean("soundNotice", true);
            options.putString("complexity", "normal");


            Intent detectIntent = new Intent();
            detectIntent.setClass(this, LivenessActivity.class);
            detectIntent.putExtras(options);
            // Asks the liveness screen to return image, video and protobuf results; uploadImage
            // reads the image results and the video path.
            detectIntent.putExtra("key_detect_image_result", true);
            detectIntent.putExtra("key_detect_video_result", true);
            detectIntent.putExtra("key_detect_proto_buf_result", true);
            startActivityForResult(detectIntent, KEY_TO_DETECT_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws random indices 0 to 3 and keeps an action only if it is not yet in the list, looping
     * until four distinct actions are collected, so the result is always an ordering of BLINK,
     * MOUTH, NOD and YAW. Example: draws 2, 2, 0, 3, 0, 1 give "NOD BLINK YAW MOUTH ".
     */
    private String getRandomSequence() {
        Random random = new Random();
        List<String> list = new ArrayList<String>();
        while (true) {
            String action = getActionByPosition(random.nextInt(4));
            if (list.contains(action)) {
                continue;
            }
            list.add(action);
            if (list.size() >= 4) {
                break;
            }
        }
        return getActionSequence(list);
    }

    /**
     * Appends each action followed by one space, so [NOD, BLINK] gives "NOD BLINK " with a
     * trailing space; a null list gives an empty string.
     */
    public static String getActionSequence(List<String> sequenceList) {
        StringBuilder modelSequence = new StringBuilder();
        if (sequenceList != null) {
            for (String action : sequenceList) {
                modelSequence.append(action + " ");
            }
        }
        return modelSequence.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply is routed by requestCode, and any other reply by its resultCode, so
        // error codes from the liveness screen (2, 4, 5, 6, 1001) and a cancel (0) map to toasts.
        // Example: RESULT_OK with request 1 reaches dealDetectResult, while resultCode 6 shows the
        // expiry toast.
        switch (resultCode == RESULT_OK ? requestCode : resultCode) {
            case 1001:
                showToast("算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误");
                break;
            //人脸检测结果
            case KEY_TO_DETECT_REQUEST_CODE:
                dealDetectResult(data, resultCode);
                break;
            case 2:
                showToast("相机权限获取失败或权限被拒绝");
                break;
            case 5:
                showToast("算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误");
                break;
            case 6:
                showToast("授权文件过期");
                break;
            case 4:
                showToast("未替换包名或包名错误");
                break;
            case 0:
                showToast("检测取消");
                break;
        }
    }

    /**
     * Only RESULT_OK goes on to the upload, and RESULT_CANCELED shows a toast; any other code does
     * nothing.
     */
    private void dealDetectResult(Intent data, int resultCode) {
        switch (resultCode) {
            case RESULT_OK:
                detectSuccess(data);  //用户通过了人脸检测，这里默认检测成功，可以在此进行实人认证等操作
                break;
            case RESULT_CANCELED:
                Toast.makeText(Authentication3Activity.this, "检测取消", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void detectSuccess(Intent data) {//用户完成了人脸检测(动作检测、静默检测)
        LFReturnResult result;
        if (data != null) {
            // When data is null, an empty LFReturnResult is created instead and passed to
            // uploadImage.
            result = (LFReturnResult) data.getSerializableExtra("key_detect_result");//获取检测结果
        } else {
            result = new LFReturnResult();
        }


        uploadImage(result);
    }

    /**
     * Image results are written into this directory under the external storage root, each named by
     * its index followed by LIVENESS_FILE_NAME, e.g. index 0 gives "0livenessResult.png".
     */
    public static final String EXTRA_RESULT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "welvirex" + File.separator;
    public static final String LIVENESS_FILE_NAME = "livenessResult.png";

    public void uploadImage(LFReturnResult result) {
        //检测截图
        LFLivenessSDK.LFLivenessImageResult[] imgResults = result.getImageResults();
        // Each image result is written to disk and its path is built the same way saveFile builds
        // it, so both name the same file; the video path is appended after the images, so the
        // upload lists images in index order, then the video.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imgResults.length; i++) {
            saveFile(imgResults[i].image, EXTRA_RESULT_PATH, i + LIVENESS_FILE_NAME);
            String filePath = EXTRA_RESULT_PATH + File.separator + i + LIVENESS_FILE_NAME;
            files.add(new File(filePath));
        }
        //检测录像
        files.add(new File(result.getVideoResultPath()));
        if(files.size() == 0){
            return;
        }
        // The progress dialog stays open across all three requests and is closed on each failure
        // branch in onSuccess, on a JSONException, and in onComplete for FACE_CODE.
        showProgressDlg();
        // Sends every file under the form field "files" with UP_FILE_CODE; onSuccess handles the
        // response.
        presenter.upFiles(this, UP_FILE_CODE, false, Contants.SERVER + "person/ocr/uploadImage" , "files", files);
    }

    /**
     * onSuccess switches on these codes to chain upload, then hack check, then face comparison.
     */
    private static final int UP_FILE_CODE = 200;
    private static final int HACK_CODE = 201;
    private static final int FACE_CODE = 202;
    /**
     * Set from the upload response and read again by the face comparison after the hack check,
     * linking the second and third requests.
     */
    String fileId = "";

    /**
     * Posts the uploaded fileId; onSuccess handles the response under HACK_CODE.
     */
    private void doHackCheck(String fileId) {
        Map<String, String> params = new HashMap<>();
        params.put("fileId", fileId);
        presenter.postParams(this, HACK_CODE, false, Contants.SERVER + "person/ocr/hack", params);
    }

    /**
     * Posts the ID number, name and fileId; onSuccess handles the response under FACE_CODE.
     */
    public void doFaceIDCompare(String fileId) {
        Map<String, String> params = new HashMap<>();
        params.put("idCardNo", userNumber);
        params.put("name", userName);
        params.put("fileId", fileId);
        presenter.postParams(this, FACE_CODE, false, Contants.SERVER + "person/ocr/face", params);
    }

    /**
     * Creates the directory if it does not exist and writes the whole byte array to filePath +
     * separator + fileName, replacing any existing file. Exceptions are printed and swallowed, so
     * callers get no signal of a failed write.
     */
    public static void saveFile(byte[] content, String filePath, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {//判断文件目录是否存在
                dir.mkdirs();
            }
            file = new File(filePath + File.separator + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is closed first, which flushes its bytes into fos; fos is then
            // closed separately.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            switch (requestCode) {
                case UP_FILE_CODE:
                    // Takes the first entry of data.fileIds; an empty array throws JSONException
                    // and lands in the catch below.
                    fileId = jsonObject.getJSONObject("data").getJSONArray("fileIds").getString(0);
                    if (fileId == null || fileId.length() == 0 || fileId.length() == 0) {
                        showToast("上传文件失败");
                        closeProgressDlg();
                        return;
                    }
                    doHackCheck(fileId);
                    break;
                case HACK_CODE:
                    String score = jsonObject.getJSONObject("data").getString("score");
                    if (score == null || score.length() == 0) {
                        showToast("HACK检测失败");
                        closeProgressDlg();
                        return;
                    }
                    // A score at or above 0.98 stops the chain with a failure toast; e.g. 0.5 goes
                    // on to the face comparison, while 0.99 stops.
                    if(Double.parseDouble(score) >= 0.98){
                        showToast("检测失败");
                        closeProgressDlg();
                        return;
                    }

                    doFaceIDCompare(fileId);
                    break;
                case FACE_CODE:
                    Intent intent = new Intent();
                    // Confidence 0.7 or more counts as success, e.g. 0.72 gives "type" true and
                    // 0.65 gives false.
                    if(Double.parseDouble(jsonObject.getJSONObject("data").getString("confidence")) >= 0.7){
                        showToast("认证成功");
                        intent.putExtra("type", true);
                    }else{
                        showToast("认证失败");
                        intent.putExtra("type", false);
                        closeProgressDlg();
                    }
                    setResult(1, intent);
                    finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            closeProgressDlg();
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // The dialog closes here only after the face comparison completes, because after the first
        // two requests the next request follows from onSuccess.
        if(requestCode == FACE_CODE){
            closeProgressDlg();
        }
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        // Continues the chain from onViewClick: a camera grant (40) then checks storage, and a
        // storage grant (10) starts the liveness screen.
        switch (requestCode) {
            case 40:
                if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) startFace();
                break;
            case 10:
                startFace();
                break;
        }
    }

    /**
     * Maps 0 to 3 onto the four action names; any other value gives an empty string.
     */
    private String getActionByPosition(int position) {
        String action = "";
        switch (position) {
            case 0:
                action = "BLINK";
                break;
            case 1:
                action = "MOUTH";
                break;
            case 2:
                action = "NOD";
                break;
            case 3:
                action = "YAW";
                break;
        }
        return action;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication3;
    }

}
