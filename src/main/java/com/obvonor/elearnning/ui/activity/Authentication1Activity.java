/*
 * Collects a name and an ID number and strips all whitespace from them. After the camera and
 * storage permissions are granted, it initializes the service license and opens
 * Authentication2Activity with both values. When that screen returns data, its boolean type extra
 * is copied into a new intent, which is set as the result with code 1, and this screen finishes.
 */
package com.obvonor.elearnning.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvirex.faceauth.service.WelviRexService;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

public class Authentication1Activity extends BaseActivity {
    public static final int CODE = 200;

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.id_card_tv)
    TextView id_card_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Filled in by onViewClick and read by toIntent, which may run later from onPermissionSuccess,
     * so it holds the values from the last tap.
     */
    String name;
    String idCard;

    @Override
    protected void initBefore() {
        super.initBefore();

        initToolbar(toolbar, R.mipmap.back_white_icon, R.color.red, toolbar_title, R.color.white, "基本信息");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication1;
    }


    public void toIntent() {
        // initSDK runs before every launch, not once per activity.
        initSDK();
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("idCard", idCard);
        intent.setClass(this, Authentication2Activity.class);
        startActivityForResult(intent, CODE);
    }


    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn:
                name = name_tv.getText().toString();
                idCard = id_card_tv.getText().toString();
                // The pattern removes every whitespace run, so "12 34 56" becomes "123456", and
                // whitespace-only input becomes empty and is rejected below.
                name = name.replaceAll("\\s*", "");
                idCard = idCard.replaceAll("\\s*", "");
                if (name == null || name.length() == 0 || name.equals("")) {
                    showToast("请输入姓名");
                    return;
                }
                if (idCard == null || idCard.length() == 0 || idCard.equals("")) {
                    showToast("请输入身份证号");
                    return;
                }
                // Same order as elsewhere: camera first, then storage. Codes 40 and 10 resume the
                // chain in onPermissionSuccess.
                if (checkPermission(Manifest.permission.CAMERA, 40)) {
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                        toIntent();
                    }
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE) {
            if (data != null) {
                // type defaults to true when the returned intent does not carry it.
                boolean type = data.getBooleanExtra("type", true);
                Intent intent = new Intent();
                if (type) {
                    intent.putExtra("type", true);
                } else {
                    intent.putExtra("type", false);

                }

                // The result code is the literal 1 rather than RESULT_OK, and finishing happens
                // only when data is non-null.
                setResult(1, intent);
                finish();
            }
        }
    }


    private void initSDK() {
        WelviRexService.getInstance().initLic(this);
    }


    @Override
    public void onPermissionSuccess(int mRequestCode) {
        super.onPermissionSuccess(mRequestCode);
        switch (mRequestCode) {
            // Code 10 means storage was granted, so the next screen opens. Code 40 means the
            // camera was granted, so storage is checked first.
            case 10:
                toIntent();
                break;
            case 40:
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    toIntent();
                }
                break;
        }
    }


}
