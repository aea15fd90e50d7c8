/*
 * Base for the app's screens. onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, and then calls initBefore, initializeToolbar, initView, initData and initListener
 * in that order, so subclasses fill in only the hooks they need. It also offers toolbar setup, a
 * tap filter, toasts, alerts, a reused progress dialog, and a permission check whose results are
 * matched to the codes it asked for. onDestroy closes the dialog, recycles registered bitmaps and
 * unbinds the views.
 */
package com.obvonor.elearnning.ui.activity.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Milliseconds that must pass between two taps accepted by isFastClick.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Uptime of the last accepted tap. It stays 0 until the first one, so the first tap is never
     * counted as fast.
     */
    private long lastClickTime;

    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private final List<Bitmap> recycleBitmaps = new ArrayList<>();
    /**
     * Request codes asked for through checkPermission and not yet answered. Results for any other
     * code are ignored.
     */
    private final Set<Integer> permissionCodes = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding right after setContentView lets the hooks below use the bound fields. The
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        initBefore();
        initializeToolbar();
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected void initBefore() {
    }

    protected void initializeToolbar() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public void initToolbar(Toolbar toolbar, int navigationIcon, int backgroundColor, TextView titleView, int titleColor, String title) {
        // The built-in title is blanked so only titleView shows text.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, backgroundColor));
        titleView.setTextColor(ContextCompat.getColor(this, titleColor));
        titleView.setText(title);
        setSupportActionBar(toolbar);
        // The back arrow finishes the activity. Subclasses may set their own listener after this
        // call.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * 防止连续点击
     */
    public boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // If the last accepted tap was at 1000, a tap at 1300 is fast and does not move
        // lastClickTime, so a tap at 1550 is accepted. uptimeMillis does not jump when the wall
        // clock changes.
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showAlertDialog(String msg) {
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(msg).setPositiveButton("确定", null).show();
    }

    public void showProgressDlg() {
        // No dialog is shown on a finishing activity.
        if (isFinishing()) {
            return;
        }
        // Created once and reused. The user cannot cancel it, so only closeProgressDlg hides it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void closeProgressDlg() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startToActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 有权限时返回 true；没有时去申请，获准后回调 onPermissionSuccess
     */
    public boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The code is stored before the request so that onRequestPermissionsResult can recognise
        // the reply.
        permissionCodes.add(requestCode);
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    public void onPermissionSuccess(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // remove returns false for codes not requested here, including a second result for a code
        // already handled, so those are skipped.
        if (!permissionCodes.remove(requestCode)) {
            return;
        }
        // Only the first result is read, matching the single permission requested. An empty array,
        // as on an interrupted request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionSuccess(requestCode);
        } else {
            showAlertDialog("权限被禁止");
        }
    }

    /**
     * 页面销毁时回收的图片
     */
    public void addBitmapToRecycle(Bitmap bitmap) {
        recycleBitmaps.add(bitmap);
    }

    public void TLog(String msg) {
        Log.e(getClass().getSimpleName(), msg);
    }

    @Override
    protected void onDestroy() {
        closeProgressDlg();
        // Null or already recycled entries are skipped, and the list is emptied afterwards.
        for (Bitmap bitmap : recycleBitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        recycleBitmaps.clear();
        // Unbinding before super.onDestroy nulls the bound fields. It relies on onCreate having
        // set unbinder.
        unbinder.unbind();
        super.onDestroy();
    }
}
