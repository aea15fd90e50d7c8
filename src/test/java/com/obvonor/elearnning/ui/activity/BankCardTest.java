/*
 * Covers the bank card and cash-out screens: binding a typed or scanned card, looking up the bank
 * from the number, checking a withdrawal against the balance, and the list of past withdrawals.
 * Screens are chained by reading each started intent and building the next activity from it.
 * Results are passed back down by hand with receiveResult, in the order the framework would
 * deliver them. Every test logs in first and reads or edits the backend user for
 * TestSupport.ACCOUNT, whose bank fields and balance the screens load; click and text are borrowed
 * from AccountScreensTest.
 */
package com.obvonor.elearnning.ui.activity;

import static com.obvonor.elearnning.TestSupport.await;
import static com.obvonor.elearnning.TestSupport.awaitToast;
import static com.obvonor.elearnning.ui.activity.AccountScreensTest.click;
import static com.obvonor.elearnning.ui.activity.AccountScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.linkface.ocr.bankcard.BankCard;
import com.linkface.utils.LFIntentTransportData;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.obvonor.elearnning.uitls.Preferences;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.Backend;
import stub.backend.User;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * A 19-digit number that the lookup resolves to a known bank, a debit card type and a bank
     * code, as the first test asserts.
     */
    private static final String CARD = "6222020200112233445";
    /**
     * The toast the add screen shows when the scanner finishes without a licence.
     */
    private static final String LICENCE_TOAST = "算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误";

    private Backend backend;
    private User user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // The backend record for the logged-in account; tests set its bank fields and read its
        // balance directly.
        user = backend.user(TestSupport.ACCOUNT);
        TestSupport.login();
    }

    /**
     * Reads through the decor view, because AccountScreensTest.text takes a view and not an
     * activity.
     */
    private static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void typedNumberShowsCardFactsAndBindsIt() {
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        // The add label is read only after the card list has loaded, so the tap below hits a
        // settled screen.
        await(() -> shown(cards, R.id.add_bank_card_tv).equals("添加银行卡"));
        click(cards.findViewById(R.id.add_bank_card_tv));
        Intent toAdd = shadowOf(cards).getNextStartedActivity();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, toAdd).setup().get();
        EditText no = add.findViewById(R.id.bank_no_edt);
        click(add.findViewById(R.id.btn));
        awaitToast("请输入银行卡号");
        // Twelve digits draw the wrong-number toast, so the length is checked before any lookup.
        no.setText("622202020011");
        click(add.findViewById(R.id.btn));
        awaitToast("请输入正确的银行卡号");
        // A 19-digit number with an unknown prefix still opens the result screen, which then shows
        // an empty bank name and a toast.
        no.setText("9999020200112233445");
        click(add.findViewById(R.id.btn));
        ScanBankResultActivity unknown = Robolectric.buildActivity(ScanBankResultActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        awaitToast("无法识别该银行卡号");
        assertEquals("", shown(unknown, R.id.tv_backName));

        no.setText(CARD);
        click(add.findViewById(R.id.btn));
        Intent toResult = shadowOf(add).getNextStartedActivity();
        ScanBankResultActivity result = Robolectric.buildActivity(ScanBankResultActivity.class, toResult).setup().get();
        await(() -> shown(result, R.id.tv_backName).equals("中国工商银行"));
        assertEquals(CARD, shown(result, R.id.tv_cardNo));
        assertEquals("借记卡", shown(result, R.id.tv_cardType));
        assertEquals("01020000", shown(result, R.id.tv_bankNo));
        click(result.findViewById(R.id.btn));
        awaitToast("绑卡成功");
        // Binding finishes the result screen; its result code and intent are then handed back by
        // hand.
        assertTrue(result.isFinishing());

        // the results go back down the screens as the framework would hand them
        shadowOf(add).receiveResult(toResult, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertTrue(add.isFinishing());
        shadowOf(cards).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(() -> shown(cards, R.id.bank_no_tv).equals(CARD));
        assertEquals("中国工商银行", shown(cards, R.id.bank_name_tv));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.bank_rlt).getVisibility());
        // After binding, the list shows the card's row and the label switches to the change-card
        // text.
        assertEquals("更改银行卡", shown(cards, R.id.add_bank_card_tv));
    }

    @Test
    public void cameraScanEndsInTheLicenceToastAndAScanResultShowsTheCard() {
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // Granted after the screen is built but before the tap that opens the camera scanner.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add.findViewById(R.id.take_camera_rlt));
        Intent toScanner = shadowOf(add).getNextStartedActivity();
        Activity scanner = Robolectric.buildActivity(com.linkface.bankcard.BankCardActivity.class, toScanner).setup().get();
        assertTrue(scanner.isFinishing());
        // Without a licence the scanner finishes with code 3, which the add screen turns into the
        // licence toast.
        assertEquals(3, shadowOf(scanner).getResultCode());
        shadowOf(add).receiveResult(toScanner, 3, null);
        awaitToast(LICENCE_TOAST);

        // behind the licence: what a licensed scanner leaves for the screen
        Bitmap crop = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        crop.compress(Bitmap.CompressFormat.PNG, 100, png);
        LFIntentTransportData.getInstance().putData("com.linkface.card.scanResult",
                new BankCard("6217001234567890123".getBytes(StandardCharsets.UTF_8)));
        LFIntentTransportData.getInstance().putData("com.linkface.card.image", png.toByteArray());
        // Code 1 with a null intent makes the screen read the singleton's card and open the result
        // screen for that number.
        shadowOf(add).receiveResult(toScanner, 1, null);
        ScanBankResultActivity result = Robolectric.buildActivity(ScanBankResultActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        await(() -> shown(result, R.id.tv_backName).equals("中国建设银行"));
        assertEquals("6217001234567890123", shown(result, R.id.tv_cardNo));
        assertEquals("龙卡储蓄卡", shown(result, R.id.tv_cardName));
    }

    private CashOutActivity cashOut() {
        CashOutActivity activity = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        // Waiting until the balance label is filled means the card and balance have loaded before
        // a test types an amount.
        await(() -> !shown(activity, R.id.available_balance_tv).isEmpty());
        return activity;
    }

    private static void withdraw(CashOutActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.cash_edt)).setText(amount);
        click(activity.findViewById(R.id.btn));
    }

    @Test
    public void withdrawWithinTheBalanceLowersIt() {
        Preferences.setBalance("500.0"); // as the My tab left it
        CashOutActivity noCard = cashOut();
        // With no bank fields on the user, any amount is refused with the bind-first toast.
        withdraw(noCard, "100");
        awaitToast("请先绑定银行卡");

        // The card is set on the backend user before a fresh screen is built, so that screen loads
        // it; the label shows the last four digits, 3445 of CARD.
        user.bankName = "中国工商银行";
        user.bankCardNo = CARD;
        CashOutActivity activity = cashOut();
        assertEquals("中国工商银行(3445)", shown(activity, R.id.bank_name_tv));
        assertEquals("可提现金额¥500.00元", shown(activity, R.id.available_balance_tv));
        withdraw(activity, "");
        awaitToast("请输入提现金额");
        // The checks run in order: empty, then zero, then above the balance; 500.01 is one cent
        // over the 500.00 shown.
        withdraw(activity, "0");
        awaitToast("输入金额不能小于0");
        withdraw(activity, "500.01");
        awaitToast("可提现金额不足");
        withdraw(activity, "120.5");
        awaitToast("提现成功");
        // 500 − 120.5 = 379.5, shown with two decimals and mirrored in the backend balance.
        await(() -> shown(activity, R.id.available_balance_tv).equals("可提现金额¥379.50元"));
        assertEquals(379.5, user.balance, 0.001);
        // The withdrawal's entry is the first one in the backend ledger.
        assertEquals("提现", backend.ledger.get(0).get("desc"));
    }

    @Test
    public void withdrawRecordsShowStateNames() {
        CashListActivity activity = Robolectric.buildActivity(CashListActivity.class).setup().get();
        RecyclerView rlv = activity.findViewById(R.id.rlv);
        // Waiting until position 1 has a holder ensures that at least two records are bound before
        // they are read; position 0 holds the latest record.
        await(() -> rlv.findViewHolderForAdapterPosition(1) != null);
        View latest = rlv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已驳回", text(latest, R.id.state_tv));
        assertEquals("¥20.00", text(latest, R.id.amount_tv));
        assertEquals("中国建设银行(0123)", text(latest, R.id.bank_tv));
        assertEquals("已到账", text(rlv.findViewHolderForAdapterPosition(1).itemView, R.id.state_tv));
    }
}
