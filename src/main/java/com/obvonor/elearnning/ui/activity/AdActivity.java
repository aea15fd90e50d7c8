/*
 * Shows a full-screen ad image, then opens LoginActivity and finishes, either after a three-second
 * countdown or as soon as the skip label is tapped. The image comes from the "imgUrl" extra, or
 * from a bundled splash image when that extra is empty. The countdown is a chain of delayed
 * handler messages, one per second, each scheduling the next until totalTime reaches zero.
 */
package com.obvonor.elearnning.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.TextUtils;

public class AdActivity extends BaseActivity {

    @BindView(R.id.ad_img)
    ImageView ad_img;
    @BindView(R.id.skip_tv)
    TextView skip_tv;

    String imgUrl;
    private final int MSG_COUNTDOWN = 1;
    private final int INTERVAL = 1000;
    int totalTime = 3;
    /**
     * With no Looper given, the handler runs on the thread that creates the activity, so the label
     * update and activity launch here happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_COUNTDOWN) {
                totalTime--;
                // With totalTime starting at 3, the ticks after 1 s and 2 s show 2 and 1 on the
                // skip label; the tick at 3 s reaches 0 and launches LoginActivity.
                if (totalTime == 0) {
                    startToActivity(AdActivity.this, LoginActivity.class);
                    finish();
                } else {
                    skip_tv.setText("跳过0" + totalTime);
                    skipHandle();
                }
            }
        }
    };

    @OnClick({R.id.skip_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.skip_tv:
                // Removing the pending tick first stops the countdown from launching LoginActivity
                // a second time after the skip.
                if (mHandler != null) {
                    if (mHandler.hasMessages(MSG_COUNTDOWN)) {
                        mHandler.removeMessages(MSG_COUNTDOWN);
                    }
                }
                skip_tv.setVisibility(View.GONE);
                startToActivity(AdActivity.this, LoginActivity.class);
                finish();
                break;
        }
    }
    @Override
    protected void initBefore() {
        super.initBefore();
        imgUrl = getIntent().getStringExtra("imgUrl");
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(R.mipmap.splash).into(ad_img);
        } else {
            Glide.with(this).load(imgUrl).into(ad_img);
        }
        // Queues the first tick; every later tick is queued by the handler itself.
        skipHandle();
    }

    public void skipHandle() {
        // Clearing any pending tick keeps at most one countdown message queued.
        if (mHandler.hasMessages(MSG_COUNTDOWN)) {
            mHandler.removeMessages(MSG_COUNTDOWN);
        }
        mHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, INTERVAL);
    }
    @Override
    protected void onDestroy() {
        // Without this, a tick already queued could fire after destroy and start LoginActivity.
        mHandler.removeMessages(MSG_COUNTDOWN);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }
}
