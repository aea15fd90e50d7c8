/*
 * Entry screen for identity verification whose button starts Authentication1Activity for a result
 * under CODE. When the returned data has "type" true, or has no such extra, this screen returns
 * result code 1 to its own caller. When "type" is false it opens AuthenticationFailActivity
 * instead. In both cases it finishes once data arrives.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    public static final int CODE = 200;

    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        if (isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn:
                Intent intent = new Intent();
                intent.setClass(this, Authentication1Activity.class);
                startActivityForResult(intent, CODE);
                break;
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // The navigation listener is set after initToolbar has configured the toolbar.
        initToolbar(toolbar, R.mipmap.back_white_icon, R.color.red, toolbar_title, R.color.white, "智慧身份认证");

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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with null data is ignored and the screen stays open.
        if (requestCode == CODE && data != null) {
            Intent intent = new Intent();
            // A missing "type" defaults to true and counts as success; the returned intent carries
            // no extras.
            if (data.getBooleanExtra("type", true)) {
                setResult(1, intent);
            } else {
                intent.setClass(this, AuthenticationFailActivity.class);
                startActivity(intent);
            }
            finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }
}
