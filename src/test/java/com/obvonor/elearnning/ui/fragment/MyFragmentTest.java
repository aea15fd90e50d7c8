/*
 * Tests the 我的 tab of MainActivity: the name, phone and balance it shows, hiding the balance,
 * daily sign-in credits, editing personal info, and opening the customer chat. setUp selects the
 * tab by its label, finds the MyFragment view and waits until the balance reads 500.00, so each
 * test starts from a loaded profile. Every tap goes through click, which first moves the clock
 * past the screens' double-tap guard. Results are checked both on screen and in the stub backend's
 * user record.
 */
package com.obvonor.elearnning.ui.fragment;

import static com.obvonor.elearnning.TestSupport.await;
import static com.obvonor.elearnning.TestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meiqia.meiqiasdk.activity.MQChatActivity;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.activity.PersonalInfoActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private Backend backend;
    /**
     * The controller is kept, not only the activity, so a test can pause and resume MainActivity.
     */
    private ActivityController<MainActivity> main;
    private View my;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a missing tab label into "null" instead of throwing.
            if ("我的".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = f.getView();
            }
        }
        // The balance is shown with two decimals.
        await(() -> text(R.id.user_balance_tv).equals("500.00"));
    }

    private String text(int id) {
        return ((TextView) my.findViewById(id)).getText().toString();
    }

    /** A tap after the screens' 500 ms double-tap guard; idles so ButterKnife's click guard opens again. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsNamePhoneAndBalanceAndHidesIt() {
        assertEquals("张三", text(R.id.user_name_tv));
        assertEquals("13800138000", text(R.id.user_phone_tv));
        // The same control toggles: the first tap masks the balance and the second shows it again.
        click(my.findViewById(R.id.hide_show_balance_llt));
        assertEquals("****", text(R.id.user_balance_tv));
        click(my.findViewById(R.id.hide_show_balance_llt));
        assertEquals("500.00", text(R.id.user_balance_tv));
    }

    @Test
    public void signInAddsCreditsOnceADay() {
        click(my.findViewById(R.id.qiandao_tv));
        // Signing in adds 5 credits, 500 to 505; the pull refreshes the tab so the new balance
        // shows.
        awaitToast("签到成功，获得5学分");
        TestSupport.pull(my.findViewById(R.id.refresh), true);
        await(() -> text(R.id.user_balance_tv).equals("505.00"));
        click(my.findViewById(R.id.qiandao_tv));
        // A second sign-in on the same day is refused and the backend balance stays at 505.
        awaitToast("今天已经签到过了");
        assertEquals(505, backend.user("zhangsan").balance, 0);
    }

    @Test
    public void personalInfoEditsTheNameTheTabShows() {
        click(my.findViewById(R.id.personal_info_rlt));
        // The tap only records the start, so the info screen is built from that intent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        EditText name = info.findViewById(R.id.name_edt);
        EditText mobile = info.findViewById(R.id.mobile_edt);
        assertEquals("张三", name.getText().toString());
        name.setText("");
        click(info.findViewById(R.id.save_btn));
        // An empty name is refused before the phone is checked.
        awaitToast("请输入姓名");
        name.setText("李四");
        mobile.setText("1390000");
        click(info.findViewById(R.id.save_btn));
        // Seven digits fail the phone check.
        awaitToast("请输入正确的手机号");
        mobile.setText("13900001111");
        click(info.findViewById(R.id.save_btn));
        awaitToast("保存成功");
        // A successful save finishes the info screen.
        assertTrue(info.isFinishing());
        // Pausing and resuming MainActivity makes the tab load the profile again, so the saved
        // name and phone show up.
        main.pause().resume();
        await(() -> text(R.id.user_name_tv).equals("李四"));
        assertEquals("13900001111", text(R.id.user_phone_tv));
        assertEquals("李四", backend.user("zhangsan").name);
    }

    @Test
    public void onlineServiceOpensTheChatWithTheUsersName() {
        // the first tap asks for storage; granting it opens the chat
        click(my.findViewById(R.id.customer_service_rlt));
        // The permission request is answered by hand: the grant goes into the shadow application
        // so later checks pass, and the result is delivered with the request's own code and
        // permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        shadowOf(main.get().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The chat starts only after the grant.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MQChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(MQChatActivity.class, intent).setup().get();
        String shown = "";
        // Joins the text of each child of the chat's root layout, one per line, so a failing
        // assertion prints all of it; the account's name doubles as the chat id.
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            shown += ((TextView) root.getChildAt(i)).getText() + "\n";
        }
        assertTrue(shown, shown.contains("name：张三") && shown.contains("tel：13800138000") && shown.contains("id：张三"));
    }
}
