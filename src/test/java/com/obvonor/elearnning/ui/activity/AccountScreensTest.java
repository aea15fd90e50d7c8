/*
 * Drives the account screens in Robolectric against Backend. Each test starts from the backend's
 * seed data, with the seeded user logged in through the login screen, then works the views as a
 * user would and checks both what the screens show and the backend's state. Answers come back on
 * OkHttp threads, so the tests wait through TestSupport.await, and click runs the main looper
 * around each click so that clicks in a row all register.
 */
package com.obvonor.elearnning.ui.activity;

import static com.obvonor.elearnning.TestSupport.await;
import static com.obvonor.elearnning.TestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.Backend;
import stub.backend.User;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Reset in setUp before each test, so ledger entries or password changes made by one test do
     * not carry over to the next.
     */
    private Backend backend;
    /**
     * The seeded account's record in the backend; tests read and change its fields directly, as
     * with tradePassword.
     */
    private User user;

    @Before
    public void setUp() {
        // Waits until requests left by an earlier test have been answered, then resets; logging in
        // afterwards makes the screens opened below act as the seeded user.
        backend = TestSupport.backend();
        user = backend.user(TestSupport.ACCOUNT);
        TestSupport.login();
    }

    static void click(View view) {
        // Advances the looper clock 600 ms first, so that tasks posted or delayed by the previous
        // click, including the re-arming of the ButterKnife click guard, have run before this
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Runs what the click posted, such as starting an activity or showing a dialog, before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void accountDetailListsTheLedgerPageByPage() {
        // Twelve ledger entries in all, added in this order: one of +5, one purchase of 100, then
        // ten of +1.
        backend.record(user, 5, "签到");
        // pay returns null on success and an error message otherwise; the later tests rely on the
        // same contract.
        assertNull(backend.pay(user, "666888", 100, "购买课程"));
        for (int i = 0; i < 10; i++) {
            backend.record(user, 1, "兑换退回");
        }
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView rlv = activity.findViewById(R.id.rlv);
        // The first page holds 10 entries, the ten newest, so the purchase and the +5 entry are
        // not shown yet.
        await(() -> rlv.getAdapter().getItemCount() == 10);
        // The second page brings the remaining 2 entries, for 12 in all.
        pullUpAtTheEnd(activity, rlv);
        await(() -> rlv.getAdapter().getItemCount() == 12);
        // A position has no view holder until it is laid out, hence the scroll and the wait.
        rlv.scrollToPosition(11);
        await(() -> rlv.findViewHolderForAdapterPosition(11) != null);
        // Newest first: position 10 is the purchase and position 11 the oldest entry, the +5;
        // amounts are shown with a sign and two decimals.
        View bought = rlv.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("购买课程", text(bought, R.id.desc_tv));
        assertEquals("-100.00", text(bought, R.id.amount_tv));
        assertEquals("余额 405.00", text(bought, R.id.balance_tv));
        assertEquals("+5.00", text(rlv.findViewHolderForAdapterPosition(11).itemView, R.id.amount_tv));
        // the last page is in: pulling up again asks for nothing more
        pullUpAtTheEnd(activity, rlv);
        // Gives any load the pull might start a second to run; the unchanged count and the None
        // state show that none started and the layout is not left loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, rlv.getAdapter().getItemCount());
        assertEquals(RefreshState.None, ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).getState());
    }

    static void pullUpAtTheEnd(Activity activity, RecyclerView rlv) {
        // Scrolls to the last item and lets it lay out before pulling, since loading more is
        // expected from the end of the list.
        rlv.scrollToPosition(rlv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.pull(activity.findViewById(R.id.refresh), false);
    }

    @Test
    public void accountPageOpensItsFourScreens() {
        // Each row click starts one activity, and getNextStartedActivity takes them in order, so
        // the loop matches each row with the screen at the same index.
        Activity activity = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        int[] rows = {R.id.bank_card_rlt, R.id.authentication_rlt, R.id.cash_out_rlt, R.id.cash_list_rlt};
        Class<?>[] screens = {BankCardActivity.class, AuthenticationActivity.class, CashOutActivity.class, CashListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Fills the password dialog a row opens and confirms it. */
    private static void passwords(Activity activity, int row, String old, String fresh, String again) {
        // The row opens an AlertDialog with three fields, for the old, new and repeated password;
        // for the reset and set rows the first field takes the login password.
        click(activity.findViewById(row));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.old_psw_edt)).setText(old);
        ((EditText) dialog.findViewById(R.id.new_psw_edt)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.confirm_psw_edt)).setText(again);
        // Confirms through the positive button; any toast or backend change comes later, so
        // callers wait for it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loginPasswordChangeLocksOutTheOldOne() {
        Activity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        // Three attempts in order, a mismatched repeat, a wrong old password and then a valid
        // change, each awaiting the toast the screen shows.
        passwords(activity, R.id.modify_login_psw_rlt, "123456", "abc123", "abc124");
        awaitToast("两次输入的新密码不一致");
        passwords(activity, R.id.modify_login_psw_rlt, "111111", "abc123", "abc123");
        awaitToast("原密码错误");
        passwords(activity, R.id.modify_login_psw_rlt, "123456", "abc123", "abc123");
        awaitToast("修改成功");
        // Logging in with the old password starts no activity, so login returns null and a toast
        // appears instead.
        assertNull(TestSupport.login(TestSupport.ACCOUNT, "123456"));
        awaitToast("账号或密码错误");
        assertEquals(MainActivity.class.getName(),
                TestSupport.login(TestSupport.ACCOUNT, "abc123").getComponent().getClassName());
    }

    @Test
    public void tradePasswordSetChangeAndResetDecideWhatPays() {
        Activity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        // The seeded user has a trade password, so once the screen has loaded it hides the set row
        // and shows the change row.
        await(() -> activity.findViewById(R.id.set_trade_psw_rlt).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.modify_trade_psw_rlt).getVisibility());
        passwords(activity, R.id.modify_trade_psw_rlt, "000000", "112233", "112233");
        awaitToast("原交易密码错误");
        // A 4-digit new password is refused because a trade password must be 6 digits.
        passwords(activity, R.id.modify_trade_psw_rlt, "666888", "1122", "1122");
        awaitToast("交易密码为6位数字");
        passwords(activity, R.id.modify_trade_psw_rlt, "666888", "112233", "112233");
        awaitToast("设置成功");
        // After the change, the old trade password no longer pays and the new one does.
        assertEquals("交易密码错误", backend.pay(user, "666888", 1, "购买课程"));
        assertNull(backend.pay(user, "112233", 1, "购买课程"));

        // Reset asks for the login password, not the old trade password, so it works without
        // knowing 112233.
        passwords(activity, R.id.reset_trade_psw_rlt, "123456", "445566", "445566");
        // Reads the backend field directly, since no toast is awaited after the reset.
        await(() -> "445566".equals(user.tradePassword));
        assertEquals("交易密码错误", backend.pay(user, "112233", 1, "购买课程"));
        assertNull(backend.pay(user, "445566", 1, "购买课程"));

        // a user without one only sees "set"
        user.tradePassword = null;
        // A new screen is built after the field is cleared, so that its load sees a user with no
        // trade password.
        Activity fresh = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        await(() -> fresh.findViewById(R.id.reset_trade_psw_rlt).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.set_trade_psw_rlt).getVisibility());
        // Setting a trade password hides the set row again on the same screen, and the new
        // password then pays.
        passwords(fresh, R.id.set_trade_psw_rlt, "123456", "778899", "778899");
        await(() -> fresh.findViewById(R.id.set_trade_psw_rlt).getVisibility() == View.GONE);
        assertNull(backend.pay(user, "778899", 1, "购买课程"));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Reads both texts from the decor view, so the ids may sit anywhere in the activity's
        // window.
        assertEquals("学习平台", text(activity.getWindow().getDecorView(), R.id.app_name_tv));
        assertEquals("版本号：V1.0", text(activity.getWindow().getDecorView(), R.id.version_tv));
    }
}
