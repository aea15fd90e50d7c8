/*
 * Tests the passed-exams list in the 考试 tab of MainActivity: paging, the total in the tab title,
 * and deleting courses by long press, either one row directly or several through a multi-select
 * mode. passedList, row and name are public static so other fragment tests reuse them.
 * longPressAndChoose checks that a long press opens only its dialog, with no click, before picking
 * one of the dialog's items. Each test adds its data to the stub backend before building
 * MainActivity, so the first load already sees it.
 */
package com.obvonor.elearnning.ui.fragment;

import static com.obvonor.elearnning.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PassExamFragmentTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login();
    }

    /** Gives the seeded user more passed courses (courses 1..n), passed before the seeded ones. */
    private void passMore(int n) {
        // Adds entries with ids 201 and up for person 1001, each passed with score 90 and a pass
        // time set per course.
        for (int i = 1; i <= n; i++) {
            JsonObject pc = new JsonObject();
            pc.addProperty("personCourseId", 200 + i);
            pc.addProperty("courseId", i);
            pc.addProperty("personId", 1001);
            pc.addProperty("studyState", "end_pass");
            pc.addProperty("examScore", 90);
            pc.addProperty("passTime", "2026-11-" + (10 + i) + " 10:00:00");
            backend.personCourses.add(pc);
        }
    }

    /** The passed list in MainActivity's 考试 tab. */
    public static RecyclerView passedList(MainActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Selects the tab by its label, idles so the fragment attaches, then returns the list
            // of the first ExamFragment found; if none is found the test fails.
            if ("考试".equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamFragment) {
                return f.getView().findViewById(R.id.rlv);
            }
        }
        throw new AssertionError("no 考试 tab");
    }

    /** The row at this position, scrolled to and laid out. */
    public static View row(RecyclerView rlv, int position) {
        rlv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Throws if the row is still not laid out after 100 ms, so unlike a polling helper it
        // never returns null.
        return rlv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String name(RecyclerView rlv, int position) {
        return ((TextView) row(rlv, position).findViewById(R.id.course_name_tv)).getText().toString();
    }

    private RecyclerView open(int rows) {
        // Each call builds a new MainActivity, so a second call loads the list from the backend
        // again.
        RecyclerView rlv = passedList(Robolectric.buildActivity(MainActivity.class).setup().get());
        await(() -> rlv.getAdapter().getItemCount() == rows);
        return rlv;
    }

    /** Holds a finger on the first row until its long press fires, then lifts it: only the dialog opens. */
    private void longPressAndChoose(RecyclerView rlv, int item) {
        View row = row(rlv, 0);
        long t = SystemClock.uptimeMillis();
        // DOWN, then a full second of idle, passes the long-press timeout; UP carries the same
        // down time, so both events form one gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The consumed long press must not also start a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 deletes this row, and item 1 enters multi-select, as the tests below use them.
        shadowOf(dialog).clickOnItem(item);
    }

    @Test
    public void passedListPagesAndShowsTheTotal() {
        passMore(10);
        RecyclerView rlv = open(10);
        assertEquals("基层党建实务", name(rlv, 0));
        // Four parents up from the list is the view that holds the exam_tab bar.
        TabLayout tabs = ((View) rlv.getParent().getParent().getParent().getParent()).findViewById(R.id.exam_tab);
        // Two seeded passes plus ten added make 12 in the tab title, while the first page holds
        // only 10.
        assertEquals("已通过(12)", tabs.getTabAt(0).getText().toString());
        SmartRefreshLayout refresh = (SmartRefreshLayout) rlv.getParent();
        // Scrolls to the end so the load-more pull starts there.
        row(rlv, 9);
        TestSupport.pull(refresh, false);
        await(() -> rlv.getAdapter().getItemCount() == 12);
        assertEquals("安全生产法规解读", name(rlv, 11));
        TestSupport.pull(refresh, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The last page came back short, so this pull makes no request and the refresh layout
        // settles back at None.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(12, rlv.getAdapter().getItemCount());
    }

    @Test
    public void longPressDeleteRemovesOne() {
        RecyclerView rlv = open(2);
        longPressAndChoose(rlv, 0);
        TestSupport.awaitToast("删除成功");
        await(() -> rlv.getAdapter().getItemCount() == 1);
        assertEquals("廉政教育", name(rlv, 0));
        // A new MainActivity also loads one row, so the delete reached the backend and not only
        // the list.
        assertEquals(1, open(1).getAdapter().getItemCount());
    }

    @Test
    public void multiSelectDeleteRemovesSeveral() {
        passMore(2);
        RecyclerView rlv = open(4);
        longPressAndChoose(rlv, 1);
        // In multi-select, taps mark rows 0 and 2 instead of opening them.
        row(rlv, 0).performClick();
        row(rlv, 2).performClick();
        ((View) rlv.getParent().getParent()).findViewById(R.id.delete_tv).performClick();
        TestSupport.awaitToast("删除成功");
        await(() -> rlv.getAdapter().getItemCount() == 2);
        assertEquals("廉政教育", name(rlv, 0));
        assertEquals("安全生产法规解读", name(rlv, 1));
    }

    @Test
    public void deleteWithNothingChosenIsRefused() {
        RecyclerView rlv = open(2);
        longPressAndChoose(rlv, 1);
        ((View) rlv.getParent().getParent()).findViewById(R.id.delete_tv).performClick();
        // With nothing marked, the toast shows at once and no request is made.
        assertEquals("请选择要删除的课程", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rlv.getAdapter().getItemCount());
    }
}
