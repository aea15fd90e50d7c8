/*
 * Exercises the course browsing screens: a course list by classification with refresh and
 * load-more, search as the user types, course details with related courses, and buying with a
 * trade password. List rows are reached through row, which idles the looper briefly and then asks
 * the RecyclerView for a bound holder, so the tall screen configuration keeps distant rows laid
 * out. Buying walks through the buy button, the confirm dialog and an on-screen key pad found
 * among the window roots. It then checks the backend's balance, owned courses and ledger.
 */
package com.obvonor.elearnning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.User;

/** The course list by classification, search, course details and buying a course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CourseScreensTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    /**
     * Counts adapter items, which can exceed the rows actually laid out.
     */
    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rlv)).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int position) {
        // A short idle lets pending layout run first; findViewHolderForAdapterPosition returns
        // null for an unbound row, and this call would then throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return ((RecyclerView) activity.findViewById(R.id.rlv)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theCourseListByClassificationRefreshesAndLoadsTheNextPage() {
        Intent intent = new Intent().putExtra("classificationId", "2");
        Activity more = Robolectric.buildActivity(CourseMoreActivity.class, intent).setup().get();
        // The first page holds 10 courses.
        TestSupport.await(() -> count(more) == 10);
        View refresh = more.findViewById(R.id.refresh);
        // A pull with false loads the next page, which adds three courses to reach 13; a pull with
        // true refreshes back to the first page of 10.
        TestSupport.pull(refresh, false);
        TestSupport.await(() -> count(more) == 13);
        assertEquals("客户服务", text(row(more, 12), R.id.course_name_tv));
        TestSupport.pull(refresh, true);
        TestSupport.await(() -> count(more) == 10);
        // After the refresh, the first row opens details for course 6.
        row(more, 0).performClick();
        Intent details = shadowOf(more).getNextStartedActivity();
        assertEquals(MyCourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("6", details.getStringExtra("courseId"));
    }

    @Test
    public void searchWhileTypingShowsMatchingCoursesAndAnEmptyQuerySendsNothing() {
        Activity search = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.search_edt);
        // Two quick edits, then a 300 ms idle: the list shows the three results for the final
        // query.
        edit.setText("安");
        edit.setText("安全");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestSupport.await(() -> count(search) == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(text(row(search, i), R.id.course_name_tv).contains("安全"));
        }
        assertEquals(View.VISIBLE, search.findViewById(R.id.clear_rlt).getVisibility());
        // cleared, or only "*": no request, the last results stay
        search.findViewById(R.id.clear_rlt).performClick();
        edit.setText("**");
        // This idle is longer than the earlier one, so any delayed request would have gone out
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestSupport.await(() -> true);
        assertEquals(3, count(search));
        SmartRefreshLayout refresh = search.findViewById(R.id.refresh);
        TestSupport.pull(refresh, true);
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing to search, a pull-refresh goes straight back to the None state.
        assertEquals(RefreshState.None, refresh.getState());
        row(search, 2).performClick();
        assertEquals("5", shadowOf(search).getNextStartedActivity().getStringExtra("courseId"));
    }

    @Test
    public void courseDetailsShowPriceIntroductionAndRelatedCourses() {
        Activity details = open("13");
        View head = row(details, 0);
        assertEquals("党史学习", text(head, R.id.course_name_tv));
        assertEquals("85学分", text(head, R.id.course_price_tv));
        assertTrue(text(head, R.id.info_tv).contains("党史学习：课程简介。"));
        // Row 3 is a related course, and clicking row 2 opens course 14.
        assertEquals("基层党建实务", text(row(details, 3), R.id.course_name_tv));
        row(details, 2).performClick();
        assertEquals("14", shadowOf(details).getNextStartedActivity().getStringExtra("courseId"));
    }

    private Activity open(String courseId) {
        // The details screen is built from nothing but the courseId extra.
        Activity details = Robolectric.buildActivity(MyCourseDetailsActivity.class,
                new Intent().putExtra("courseId", courseId)).setup().get();
        // the header, then the courses of the same classification
        TestSupport.await(() -> count(details) > 1);
        return details;
    }

    /** Buy, confirm, and type the trade password on the pad. */
    private static void buy(Activity details, String tradePassword) {
        // Toast history is cleared first, so a later toast check is not satisfied by an older
        // toast.
        ShadowToast.reset();
        row(details, 0).findViewById(R.id.buy_tv).performClick();
        // The positive button of the latest alert dialog confirms the purchase, and idling then
        // lets the pay pad appear.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pad = null;
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // The pad lives in its own window, so every root is searched; a shown match replaces any
        // earlier one, so the last shown pad found is kept.
        for (String name : windows.getViewRootNames()) {
            View found = windows.getRootView(name).findViewById(R.id.payBord);
            pad = found != null && found.isShown() ? found : pad;
        }
        assertTrue(pad != null);
        // Each password character is a separate key press, so "666888" makes six presses.
        for (char c : tradePassword.toCharArray()) {
            press(pad, String.valueOf(c));
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals key; it returns the click's
     * result, or false when no such view is in the subtree.
     */
    private static boolean press(View view, String key) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(key)) {
            return view.performClick();
        }
        // The instanceof test inside the loop condition lets leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (press(((ViewGroup) view).getChildAt(i), key)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void buyingWithTheRightTradePasswordLowersTheBalanceAndAWrongOneIsRefused() {
        TestSupport.login();
        User user = backend.user(TestSupport.ACCOUNT);
        // The owned-course count is noted, so the new purchase can be found at that index
        // afterwards.
        int ownedBefore = backend.personCourses.size();
        Activity details = open("1");
        buy(details, "123456");
        TestSupport.awaitToast("交易密码错误");
        // With the wrong password, the balance and the owned courses stay unchanged.
        assertEquals(500, user.balance, 0);
        assertEquals(ownedBefore, backend.personCourses.size());

        buy(details, "666888");
        TestSupport.awaitToast("购买成功，请至任务待学习页面查看");
        // Course 1 costs 25: the balance goes from 500 to 475, and the first ledger entry records
        // −25.0.
        assertEquals(475, user.balance, 0);
        JsonObject owned = backend.personCourses.get(ownedBefore);
        assertEquals(1, owned.get("courseId").getAsInt());
        assertEquals("waiting_study", owned.get("studyState").getAsString());
        assertEquals(-25.0, backend.ledger.get(0).get("amount"));
        // once the details come back as bought, buying again is refused on the screen
        View buyTv = row(details, 0).findViewById(R.id.buy_tv);
        // The details reload after the purchase, so the click is retried, dismissing each confirm
        // dialog, until the already-bought toast appears.
        TestSupport.await(() -> {
            ShadowToast.reset();
            buyTv.performClick();
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            return "该课程已购买".equals(ShadowToast.getTextOfLatestToast());
        });
        long settled = System.currentTimeMillis() + 500; // the related courses come again: not doubled
        TestSupport.await(() -> System.currentTimeMillis() > settled);
        // Six items after the wait show that the second load did not append to the first.
        assertEquals(6, count(details));
    }
}
