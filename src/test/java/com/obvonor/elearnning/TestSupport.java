package com.obvonor.elearnning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Shared by the tests: the backend stand-in, waiting for answers, logging in. */
public final class TestSupport {

    public static final String ACCOUNT = "zhangsan";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /**
     * The backend stand-in, back at its seed data, once the requests an earlier test left running
     * have been answered (so no late answer lands in this test).
     */
    public static Backend backend() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        await(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        return Backend.shared().reset();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Pulls a refresh layout down (refresh) or up (load more) as a finger would. */
    public static void pull(View layout, boolean down) {
        float x = layout.getWidth() / 2f;
        float from = down ? 20 : 420;
        float to = down ? 420 : 20;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, (from + to) / 2, to, to};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Waits until the screen shows this toast. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the welvirex SDK logged a line holding this part. */
    public static boolean logged(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XLLog")) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Logs in through the login screen as the user would; returns the intent it started. */
    public static Intent login(String account, String password) {
        ShadowToast.reset();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_et)).setText(account);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.login_tv).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                || ShadowToast.getTextOfLatestToast() != null);
        return started[0];
    }

    /** Logs in as the seeded user. */
    public static void login() {
        Intent intent = login(ACCOUNT, PASSWORD);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
