/*
 * Shows the app name and the installed version name on the about screen. initBefore sets up the
 * toolbar with a back icon and the title, and initData fills the two text views.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

/**
 * 关于系统：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.app_name_tv)
    TextView app_name_tv;
    @BindView(R.id.version_tv)
    TextView version_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "关于系统");
    }

    @Override
    protected void initData() {
        super.initData();
        app_name_tv.setText(R.string.app_name);
        try {
            // Reads this package's versionName from PackageManager. The V prefix is added here, so
            // versionName should not start with V. If the lookup fails, the field keeps its layout
            // text.
            version_tv.setText("版本号：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
