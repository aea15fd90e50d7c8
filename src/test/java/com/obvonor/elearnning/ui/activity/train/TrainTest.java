/*
 * Drives the train-ticket screens under Robolectric against the stub backend: the entry screen,
 * the calendar picker, the passenger chooser, the order list and the order details. A tap never
 * launches anything by itself. Helpers read the intent the tap recorded and build the next screen
 * from it (open, details), or hand a finished screen's result back to its starter (giveBack), so
 * data moves between screens through the app's own intents and extras. Calendar cells are found by
 * a date tag computed from today, so every expected day is an offset from the current date. Tests
 * that reroute a backend endpoint put the old route back in a finally block.
 */
package com.obvonor.elearnning.ui.activity.train;

import static com.obvonor.elearnning.TestSupport.await;
import static com.obvonor.elearnning.TestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TrainTest {

    /**
     * Stub backend from TestSupport; tests read account balances from it and swap endpoint
     * handlers on it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Fetched before each test, so the routes changed and the balances read below belong to
        // the backend instance the app calls.
        backend = TestSupport.backend();
    }

    /** The train entry, as the mall opens it. */
    private TrainTicketsActivity entry() {
        // setup() runs create, start and resume, so views exist and start-up requests are issued
        // before the test touches them.
        return Robolectric.buildActivity(TrainTicketsActivity.class).setup().get();
    }

    /** Taps a view of one screen and starts the screen it asked for, with the intent it put. */
    private <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from.findViewById(id));
        // Robolectric only records the start request; getNextStartedActivity pops it, so the
        // target is built below from that very intent, extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the tap led to a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View view) {
        // performClick may post follow-up work to the main looper; idling 50 ms of virtual time
        // runs it, including short delayed posts, before the caller checks anything.
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void giveBack(Activity from, Activity finished) {
        // A screen that never called finish has no final result, so this catches a flow that did
        // not close.
        assertTrue(finished.isFinishing());
        // Delivers onActivityResult to the starter, matched by the finished screen's own intent,
        // which is the intent recorded at start, so the starter's request code is found.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    private static String day(int offset, String pattern) {
        // Uses the default time zone; Calendar.add rolls over month and year ends, so offsets near
        // a month end still give the right day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // The pattern picks the form: "yyyy-MM-dd" is the zero-padded form used for cell tags and
        // extras, while "yyyy-M-d" is the unpadded form the entry screen and range result show.
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static View cell(Activity calendar, int offset) {
        // Cells are tagged with their padded date, so null means no cell with that tag exists yet,
        // or at all.
        return calendar.findViewById(R.id.calendar_select).findViewWithTag(day(offset, "yyyy-MM-dd"));
    }

    private static boolean enabled(Activity calendar, int offset) {
        View cell = cell(calendar, offset);
        // A missing cell counts as disabled, so the range checks hold whether a day outside the
        // window is greyed out or not drawn at all.
        return cell != null && cell.isEnabled();
    }

    private static View row(RecyclerView rlv, int position) {
        // Holders exist only for laid-out positions; scrolling and idling first keeps
        // findViewHolderForAdapterPosition from returning null for an off-screen row.
        rlv.scrollToPosition(position);
        idle();
        return rlv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void datePickerShowsThePresaleRangeAndReturnsThePickedDay() {
        // Logged in, so the calendar asks the backend for its presale window instead of using the
        // local range seen in the fallback test.
        TestSupport.login();
        TrainTicketsActivity entry = entry();
        // The entry starts on today, shown zero-padded.
        assertEquals(day(0, "yyyy-MM-dd"), entry.date_tv.getText().toString());
        CalendarSelectAcitivity calendar = open(entry, R.id.date_tv, CalendarSelectAcitivity.class);
        // Cells appear only after the calendar finishes loading; await polls until today's cell
        // exists.
        await(() -> cell(calendar, 0) != null);
        // the backend's window: 15 days from today
        assertTrue(enabled(calendar, 0) && enabled(calendar, 14));
        // The days just outside on both sides, yesterday and day 15, are off, so the window is
        // inclusive: today through day 14.
        assertFalse(enabled(calendar, -1) || enabled(calendar, 15));
        // Picks day 3, and sure_tv closes the calendar with that day as its result.
        click(cell(calendar, 3));
        click(calendar.sure_tv);
        giveBack(entry, calendar);
        // The returned day is shown unpadded, so it is compared in the "yyyy-M-d" form.
        assertEquals(day(3, "yyyy-M-d"), entry.date_tv.getText().toString());
    }

    @Test
    public void rangePickReturnsStartAndEndDates() {
        TestSupport.login();
        // The "mult" flag switches the calendar to range mode, and "date" gives it the padded
        // starting day; the entry screen is skipped, so the result is read straight from the
        // calendar.
        Intent intent = new Intent().putExtra("flag", "mult").putExtra("date", day(0, "yyyy-MM-dd"));
        CalendarSelectAcitivity calendar = Robolectric.buildActivity(CalendarSelectAcitivity.class, intent).setup().get();
        await(() -> cell(calendar, 0) != null);
        click(cell(calendar, 5));
        click(cell(calendar, 2)); // before the start: picks a new start
        // Day 6 falls after the new start (day 2), so it becomes the end; the first pick, day 5,
        // is gone from the result.
        click(cell(calendar, 6));
        click(calendar.sure_tv);
        // Read directly, since there is no starting screen to receive it.
        Intent result = shadowOf(calendar).getResultIntent();
        assertEquals(day(2, "yyyy-M-d"), result.getStringExtra("startDate"));
        assertEquals(day(6, "yyyy-M-d"), result.getStringExtra("endDate"));
    }

    @Test
    public void datePickerFallsBackToTheLocalRangeWhenTheBackendSaysNoOrFails() {
        // not logged in: the backend refuses the presale window
        CalendarSelectAcitivity calendar = open(entry(), R.id.date_tv, CalendarSelectAcitivity.class);
        await(() -> cell(calendar, 0) != null);
        // The local range covers 31 days, today through day 30 inclusive, and is wider than the
        // backend's 15.
        assertTrue(enabled(calendar, 0) && enabled(calendar, 30));
        assertFalse(enabled(calendar, -1) || enabled(calendar, 31));

        // logged in, but the request fails: the same local range
        TestSupport.login();
        // route returns the handler it replaces, kept for the finally block; the new one throws,
        // so the presale request fails with an IOException.
        Backend.Route presale = backend.route("person/railway/presaleTime", call -> {
            throw new IOException("down");
        });
        try {
            CalendarSelectAcitivity failed = open(entry(), R.id.date_tv, CalendarSelectAcitivity.class);
            await(() -> cell(failed, 0) != null);
            assertTrue(enabled(failed, 30) && !enabled(failed, 31));
        } finally {
            // Runs even when an assertion fails, so later tests get the normal presale window.
            backend.route("person/railway/presaleTime", presale);
        }
    }

    @Test
    public void choosesUpToFivePassengersAndRefusesAnIncompleteOne() {
        TestSupport.login();
        TrainTicketsActivity entry = entry();
        TrainAdd12306PersonActivity persons = open(entry, R.id.person_tv, TrainAdd12306PersonActivity.class);
        // Eight passengers are listed for this account before any row is tapped.
        await(() -> persons.rlv.getAdapter().getItemCount() == 8);
        // Chooses rows 0 to 4, which reaches the cap of five.
        for (int i = 0; i < 5; i++) {
            click(row(persons.rlv, i).findViewById(R.id.choose_rlt));
        }
        // Even at the cap, row 7 is refused as incomplete, so the completeness check comes before
        // the cap check.
        click(row(persons.rlv, 7).findViewById(R.id.choose_rlt));
        assertEquals("乘客信息不完整", ShadowToast.getTextOfLatestToast());
        // Row 5 is complete, so only the cap can refuse it.
        click(row(persons.rlv, 5).findViewById(R.id.choose_rlt));
        assertEquals("最多选5位乘客", ShadowToast.getTextOfLatestToast());
        click(row(persons.rlv, 4).findViewById(R.id.choose_rlt)); // tapped again: no longer chosen
        // Clearing row 4 freed a slot, so row 5 goes in; the chosen rows are now 0 to 3 and 5.
        click(row(persons.rlv, 5).findViewById(R.id.choose_rlt));
        click(persons.sure_tv);
        giveBack(entry, persons);
        // The names come back joined with 、 in list order, with row 5's passenger in the fifth
        // place.
        assertEquals("张三、李四、王五、赵六、周八", entry.person_tv.getText().toString());
    }

    @Test
    public void aMaskedIdNumberIsCompletedBeforeChoosing() {
        TestSupport.login();
        TrainAdd12306PersonActivity persons = open(entry(), R.id.person_tv, TrainAdd12306PersonActivity.class);
        await(() -> persons.rlv.getAdapter().getItemCount() == 8);
        // Row 6 shows its ID number masked, so choosing it first asks for the full number.
        assertEquals("身份证 320102198507****18", text(row(persons.rlv, 6), R.id.id_card_tv));
        click(row(persons.rlv, 6).findViewById(R.id.choose_rlt));
        InputIdCardDialog dialog = (InputIdCardDialog) ShadowDialog.getLatestDialog();
        // An empty field is refused locally and the toast appears at once, so no await is needed.
        click(dialog.findViewById(R.id.yes_tv));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.id_card_et)).setText("320102198507000019");
        // A well-formed number that does not match the record is refused by the backend, so the
        // reply is awaited.
        click(dialog.findViewById(R.id.yes_tv));
        awaitToast("身份证号与登记信息不符");

        click(row(persons.rlv, 6).findViewById(R.id.choose_rlt));
        // The second tap opens a fresh dialog, and getLatestDialog returns the newest one.
        InputIdCardDialog again = (InputIdCardDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.id_card_et)).setText("320102198507214518");
        click(again.findViewById(R.id.yes_tv));
        // Once the backend accepts the number, the row shows it unmasked and the dialog has
        // closed.
        await(() -> text(row(persons.rlv, 6), R.id.id_card_tv).equals("身份证 320102198507214518"));
        assertFalse(again.isShowing());
        // Completing the number did not choose the row, so a further tap is needed.
        click(row(persons.rlv, 6).findViewById(R.id.choose_rlt));
        click(persons.sure_tv);
        // The chooser returns the chosen passengers as a serializable list under "list"; the first
        // one carries the completed number.
        List<TrainPersonBean> chosen = (List<TrainPersonBean>) shadowOf(persons).getResultIntent().getSerializableExtra("list");
        assertEquals("320102198507214518", chosen.get(0).getIdCard());
    }

    @Test
    public void bothOrderTabsListAndPage() {
        TestSupport.login();
        TrainOrderListActivity orders = open(entry(), R.id.order_tv, TrainOrderListActivity.class);
        // fragmentList backs the two tabs in order: index 0 lists orders still to use, index 1
        // lists used ones.
        TrainOrderWaitUseFragment wait = (TrainOrderWaitUseFragment) orders.fragmentList.get(0);
        TrainOrderHaveUseFragment used = (TrainOrderHaveUseFragment) orders.fragmentList.get(1);
        await(() -> wait.rlv.getAdapter().getItemCount() == 10);
        // Unpaid orders and orders waiting for travel share the first tab.
        assertEquals("待支付", text(row(wait.rlv, 0), R.id.state_tv));
        assertEquals("待出行", text(row(wait.rlv, 9), R.id.state_tv));
        // The false pull loads the next page, which brings two more orders.
        TestSupport.pull(wait.refresh, false);
        await(() -> wait.rlv.getAdapter().getItemCount() == 12);

        // Selecting tab 1 starts the second fragment's load, and the idle lets the tab change run.
        orders.tl_coupon.getTabAt(1).select();
        idle();
        await(() -> used.rlv.getAdapter().getItemCount() == 10);
        // Travelled and cancelled orders share the second tab.
        assertEquals("已出行", text(row(used.rlv, 0), R.id.state_tv));
        assertEquals("已取消", text(row(used.rlv, 1), R.id.state_tv));
        // Scrolls to the last row so the load-more pull starts from the end of the list.
        row(used.rlv, 9);
        TestSupport.pull(used.refresh, false);
        // The second page of this tab brings only one more order.
        await(() -> used.rlv.getAdapter().getItemCount() == 11);
    }

    /** Taps an order row and starts the details screen with the intent the row put. */
    private static TrainOrderDetailsActivity details(Activity orders, RecyclerView rlv, int position) {
        // The row's tap records a start with the order's extras, and the details screen is built
        // from that intent. The order state text is filled only when the details request returns,
        // so its length is polled.
        click(row(rlv, position));
        Intent intent = shadowOf(orders).getNextStartedActivity();
        TrainOrderDetailsActivity details = Robolectric.buildActivity(TrainOrderDetailsActivity.class, intent).setup().get();
        await(() -> details.order_state.getText().length() > 0);
        return details;
    }

    private static void pay(TrainOrderDetailsActivity details, String tradePassword) {
        // submit_btn opens an alert whose content view is the password field; the positive button
        // submits what was typed.
        click(details.submit_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(tradePassword);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void aRowOpensTheDetailsWhichPayOrCancelAndTheListReloads() {
        TestSupport.login();
        TrainOrderListActivity orders = open(entry(), R.id.order_tv, TrainOrderListActivity.class);
        TrainOrderWaitUseFragment wait = (TrainOrderWaitUseFragment) orders.fragmentList.get(0);
        await(() -> wait.rlv.getAdapter().getItemCount() == 10);

        TrainOrderDetailsActivity details = details(orders, wait.rlv, 0);
        assertEquals("待支付", details.order_state.getText().toString());
        // Joins the summary fields so one comparison covers all of them; the travel date is two
        // days from today.
        assertEquals("G181 北京南 天津 " + day(2, "yyyy-MM-dd") + " 07:00 109.00学分 张三  13800138000 TK20260001",
                details.ticket_no_tv.getText() + " " + details.start_area_tv.getText() + " " + details.end_area_tv.getText() + " "
                        + details.start_date_tv.getText() + " " + details.start_time_tv.getText() + " " + details.money_tv.getText() + " "
                        + details.contact_name_phone_tv.getText() + " " + details.order_no_tv.getText());
        // The order's second passenger row.
        assertEquals("李四", text(row(details.rlv, 1), R.id.name_tv));
        // A wrong trade password is refused and nothing is charged.
        pay(details, "123456");
        awaitToast("交易密码错误");
        pay(details, "666888");
        awaitToast("支付成功");
        // After payment the state changes and the pay button is hidden, so the order cannot be
        // paid twice.
        await(() -> details.order_state.getText().toString().equals("待出行"));
        assertEquals(View.GONE, details.submit_btn.getVisibility());
        // 391 is the 500 this account starts with minus the 109.00 price, so exactly the order
        // amount was debited.
        assertEquals(391, backend.user(TestSupport.ACCOUNT).balance, 0.001);
        // Leaving finishes the details screen; handing its result to the list makes the first tab
        // reload, and row 0 then shows the new state.
        click(details.back_rlt);
        giveBack(orders, details);
        await(() -> text(row(wait.rlv, 0), R.id.state_tv).equals("待出行"));

        TrainOrderDetailsActivity dear = details(orders, wait.rlv, 1);
        // This order costs more than the remaining 391, so payment is refused for lack of balance.
        pay(dear, "666888");
        awaitToast("学分余额不足");
        // The unpaid order can still be cancelled, and the cancel control hides afterwards.
        click(dear.cancel_tv);
        awaitToast("订单已取消");
        await(() -> dear.order_state.getText().toString().equals("已取消"));
        assertEquals(View.GONE, dear.cancel_tv.getVisibility());
        click(dear.back_rlt);
        giveBack(orders, dear);
        // After the reload the cancelled order is no longer in row 1, which now shows another
        // train.
        await(() -> text(row(wait.rlv, 1), R.id.train_no_tv).equals("D701"));
    }
}
