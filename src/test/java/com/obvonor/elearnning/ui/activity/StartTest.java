/*
 * Checks the launch screen's countdown and the login outcomes. The launcher opens LoginActivity
 * only after three one-second steps of the main looper, and a launcher destroyed during the
 * countdown opens nothing. A good login stores the seeded account and profile in Preferences; a
 * bad one returns null and shows a toast.
 */
package com.obvonor.elearnning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.obvonor.elearnning.uitls.Preferences;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void launcherCountsDownToLogin() {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Two one-second steps of the main looper are not enough for the launcher to start
        // anything; the third step opens the login screen.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // left with back during the countdown: nothing opens afterwards
        AdActivity left = Robolectric.buildActivity(AdActivity.class).setup().pause().stop().destroy().get();
        // Three seconds covers the whole countdown, so anything still scheduled by the destroyed
        // launcher would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void loginWithTheSeededUserOpensMain() {
        TestSupport.login();
        assertEquals(TestSupport.ACCOUNT, Preferences.getAccountNumber());
        assertEquals("张三", Preferences.getUsername());
        assertEquals("13800138000", Preferences.getMobile());
        assertEquals("1001", Preferences.getPersonId());
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() {
        // TestSupport.login returns null when the login fails; a wrong password, an empty password
        // and an empty account each give their own toast.
        assertNull(TestSupport.login(TestSupport.ACCOUNT, "654321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.login(TestSupport.ACCOUNT, ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.login("", TestSupport.PASSWORD));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
    }
}
