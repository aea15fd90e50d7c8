/*
 * Exercises the mall's credit exchange, video recharge and phone recharge screens, each started
 * through start so its choice list has loaded before anything is tapped. pay then selects a row,
 * presses the screen's action button and taps each digit on the pad in the latest popup window.
 * setUp logs in and keeps the seeded user record, so tests can read and set user.balance directly
 * and inspect backend.ledger. Each test checks a successful payment against the seeded 500
 * credits, then a wrong trade password and a price above the balance, both of which leave the
 * balance and ledger as they were.
 */
package com.obvonor.elearnning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.User;

/** The mall's credit exchange and recharges: pick, pay with the trade password on the pay pad. */
@RunWith(RobolectricTestRunner.class)
public class MallPayTest {

    private Backend backend;
    /**
     * This is the backend's own record, so a balance assigned here is what the next payment is
     * checked against.
     */
    private User user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = backend.user(TestSupport.ACCOUNT);
        TestSupport.login();
    }

    /**
     * Each of the three screens shows its choices in a RecyclerView with id rlv; waiting until it
     * has items makes the positions pay uses exist.
     */
    private <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView rlv = activity.findViewById(R.id.rlv);
        TestSupport.await(() -> rlv.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Picks the choice at this position, taps the button and types the password on the pad. */
    private void pay(Activity activity, int position, int button, String password) {
        RecyclerView rlv = activity.findViewById(R.id.rlv);
        // Idling the main looper lets the list bind its holders, otherwise
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        rlv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Clearing recorded toasts keeps a toast left from the previous payment from being taken
        // for this one's answer.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        // The pad is looked up inside the latest popup window the app showed, which the button
        // press is expected to have opened.
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payBord);
        for (char digit : password.toCharArray()) {
            key(pad, String.valueOf(digit)).performClick();
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the digit; it returns null when
     * no view under the given one matches.
     */
    private static View key(View view, String digit) {
        if (view instanceof TextView && digit.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), digit);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String balanceText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.balance_tv)).getText().toString();
    }

    @Test
    public void creditExchangeDebitsTheCreditsWithTheTradePassword() {
        CreditExchangeActivity activity = start(CreditExchangeActivity.class);
        // The seeded user starts with 500 credits, shown with two decimals.
        assertEquals("可用积分：500.00", balanceText(activity));
        activity.findViewById(R.id.exchange_tv).performClick();
        // Without a chosen item the button only shows a toast, and no pad is opened.
        assertEquals("请选择兑换的商品", ShadowToast.getTextOfLatestToast());

        // With the trade password 666888, choice 0 costs 50 credits: 500 minus 50 leaves 450, and
        // one ledger entry describes the exchange.
        pay(activity, 0, R.id.exchange_tv, "666888");
        TestSupport.awaitToast("兑换成功");
        assertEquals(450, user.balance, 0);
        assertEquals("积分兑换：京东E卡50元", backend.ledger.get(0).get("desc"));
        // The balance label is refreshed asynchronously after the payment, so it is awaited rather
        // than read at once.
        TestSupport.await(() -> "可用积分：450.00".equals(balanceText(activity)));

        pay(activity, 0, R.id.exchange_tv, "123456");
        TestSupport.awaitToast("交易密码错误");
        pay(activity, 3, R.id.exchange_tv, "666888"); // 500 credits
        TestSupport.awaitToast("学分余额不足");
        assertEquals(450, user.balance, 0);
        // Neither failed payment adds a ledger entry, so only the first exchange is recorded.
        assertEquals(1, backend.ledger.size());
    }

    @Test
    public void videoRechargeDebitsTheCreditsForTheAccount() {
        VideoRechargeTypeActivity activity = start(VideoRechargeTypeActivity.class);
        activity.findViewById(R.id.recharge_tv).performClick();
        // An empty account field is refused before any payment starts.
        assertEquals("请输入充值账号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.account_edt)).setText("13900139000");

        pay(activity, 0, R.id.recharge_tv, "666888");
        TestSupport.awaitToast("充值成功");
        // Choice 0 here costs 30 credits: 500 minus 30 leaves 470, and the ledger description
        // carries the account typed.
        assertEquals(470, user.balance, 0);
        assertEquals("视频充值：腾讯视频VIP月卡（13900139000）", backend.ledger.get(0).get("desc"));

        pay(activity, 0, R.id.recharge_tv, "000000");
        TestSupport.awaitToast("交易密码错误");
        // A balance of 20 is below the 30-credit price, so this payment must be refused and the
        // balance left at 20.
        user.balance = 20;
        pay(activity, 0, R.id.recharge_tv, "666888");
        TestSupport.awaitToast("学分余额不足");
        assertEquals(20, user.balance, 0);
    }

    @Test
    public void phoneRechargeDebitsTheCreditsForTheNumber() {
        PhoneRechargeActivity activity = start(PhoneRechargeActivity.class);
        EditText phone = activity.findViewById(R.id.phone_edt);
        // A seven-digit number is refused with a toast asking for a correct phone number, and no
        // credits are taken.
        phone.setText("1390013");
        pay(activity, 2, R.id.recharge_tv, "666888");
        TestSupport.awaitToast("请输入正确的手机号");

        phone.setText("13900139000");
        pay(activity, 2, R.id.recharge_tv, "666888");
        TestSupport.awaitToast("充值成功");
        // Choice 2 costs 50 credits: 500 minus 50 leaves 450.
        assertEquals(450, user.balance, 0);
        assertEquals("手机充值：50元（13900139000）", backend.ledger.get(0).get("desc"));

        pay(activity, 2, R.id.recharge_tv, "668888");
        TestSupport.awaitToast("交易密码错误");
        // A balance of 40 is below the 50-credit price of choice 2.
        user.balance = 40;
        pay(activity, 2, R.id.recharge_tv, "666888");
        TestSupport.awaitToast("学分余额不足");
        assertEquals(40, user.balance, 0);
    }
}
