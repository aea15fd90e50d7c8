/*
 * Drives the task hall and task details screens under Robolectric against the backend returned by
 * TestSupport.backend(), whose user record the tests change directly to mark the account
 * authenticated. The package-visible static helpers build a hall for a search keyword, read a text
 * view, bring a row into view and load the next page, so other tests in the package can reuse
 * them. Each test logs in first and then waits with TestSupport.await before reading rows, because
 * the list fills in asynchronously after the activity is set up.
 */
package com.obvonor.elearnning.ui.activity;

import static com.obvonor.elearnning.ui.activity.AuthenticationTest.click;
import static com.obvonor.elearnning.ui.activity.AuthenticationTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DemandHallTest {

    /**
     * Kept so a test can edit the seeded user's record, such as its authentication field, between
     * steps.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    /**
     * A null index starts the unfiltered hall, as in the first test; a keyword such as 翻译 starts a
     * filtered one. setup() takes the activity through create, start and resume so its views are
     * laid out.
     */
    static DemandHallActivity hall(String index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandHallActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(DemandHallActivity.class, intent).setup().get();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rlv, int position) {
        // Scrolling alone only requests a layout; idling the main looper for 100 ms lets the
        // RecyclerView bind the holder, otherwise findViewHolderForAdapterPosition can return null
        // for an off-screen position and reading itemView throws.
        rlv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rlv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the list's end and pulls up there. */
    static void pullUp(RecyclerView rlv, SmartRefreshLayout refresh) {
        // The last adapter position is the count minus one, for example 9 when the first page of
        // 10 is shown, so the pull starts from the end of the list.
        row(rlv, rlv.getAdapter().getItemCount() - 1);
        // The false argument is the pull-up load of the next page; the later call with true is the
        // pull-down reload.
        TestSupport.pull(refresh, false);
    }

    @Test
    public void hallListsAndPagesTasksAndOpensTheirDetails() {
        TestSupport.login();
        DemandHallActivity hall = hall(null);
        RecyclerView rlv = hall.findViewById(R.id.rlv);
        // The first page holds 10 tasks, and the second adds 3 more, giving 13.
        TestSupport.await(() -> rlv.getAdapter().getItemCount() == 10);
        assertEquals("企业官网改版", text(row(rlv, 0), R.id.demand_title_tv));
        assertEquals("¥8000.00", text(row(rlv, 0), R.id.demand_money_tv));
        SmartRefreshLayout refresh = hall.findViewById(R.id.refresh);
        pullUp(rlv, refresh);
        TestSupport.await(() -> rlv.getAdapter().getItemCount() == 13);
        // A state of None after the count reaches 13 shows the load-more animation has finished
        // and nothing is still pending.
        assertEquals(RefreshState.None, refresh.getState());
        click(row(rlv, 12));
        // Position 12 is the last of the 13 rows, and its task id 113 reaches
        // DemandDetailsActivity as the "taskId" extra.
        assertEquals(113, next(hall, DemandDetailsActivity.class).getIntExtra("taskId", -1));

        DemandHallActivity found = hall("翻译");
        RecyclerView foundRlv = found.findViewById(R.id.rlv);
        TestSupport.await(() -> foundRlv.getAdapter().getItemCount() == 2);
        assertEquals("宣传视频字幕翻译", text(row(foundRlv, 1), R.id.demand_title_tv));
    }

    @Test
    public void takingATaskNeedsAuthenticationThenTheTaskLeavesTheList() {
        TestSupport.login();
        DemandHallActivity hall = hall(null);
        RecyclerView rlv = hall.findViewById(R.id.rlv);
        TestSupport.await(() -> rlv.getAdapter().getItemCount() == 10);
        // The account is not yet authenticated, so taking a task is refused with a toast and the
        // authentication screen opens instead.
        click(row(rlv, 0).findViewById(R.id.take_tv));
        assertEquals("您暂未认证，请实名制认证", ShadowToast.getTextOfLatestToast());
        next(hall, AuthenticationActivity.class);

        // Setting authentication to "S" marks the seeded user as authenticated, and the login is
        // repeated before the task is taken again.
        backend.user(TestSupport.ACCOUNT).authentication = "S";
        TestSupport.login();
        click(row(rlv, 0).findViewById(R.id.take_tv));
        TestSupport.awaitToast("接单成功");
        // The taken task is dropped from the list without a reload, going from 10 rows to 9, and
        // the next task moves up to row 0.
        assertEquals(9, rlv.getAdapter().getItemCount());
        View shown = row(rlv, 0);
        assertEquals("产品宣传海报设计", text(shown, R.id.demand_title_tv));
        // The reload is started while shown still holds the row view from before it; advancing the
        // clock by one second lets the reload empty the list before that stale view is tapped.
        TestSupport.pull(hall.findViewById(R.id.refresh), true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shown.performClick(); // tapped while the list reloads: the emptied list opens nothing
        assertNull(shadowOf(hall).getNextStartedActivity());
        // After the reload the backend again serves a full page of 10, and the task taken earlier
        // is no longer at the top.
        TestSupport.await(() -> rlv.getAdapter().getItemCount() == 10);
        assertEquals("产品宣传海报设计", text(row(rlv, 0), R.id.demand_title_tv));
    }

    @Test
    public void detailsShowTheTypeNameAndCustomerAndTakeTheTask() {
        backend.user(TestSupport.ACCOUNT).authentication = "S";
        TestSupport.login();
        // Task 101 is the first task of the hall, whose price the hall shows as ¥8000.00; the
        // details screen shows the same amount without the currency sign.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailsActivity.class).putExtra("taskId", 101);
        DemandDetailsActivity details = Robolectric.buildActivity(DemandDetailsActivity.class, intent).setup().get();
        View screen = details.getWindow().getDecorView();
        // The company label stays empty until the details request has been answered, so waiting on
        // its length avoids reading blank fields.
        TestSupport.await(() -> text(screen, R.id.company_tv).length() > 0);
        assertEquals("北京云帆科技有限公司", text(screen, R.id.company_tv));
        assertEquals("010-62345678", text(screen, R.id.link_person_tv));
        assertEquals("软件开发", text(screen, R.id.demand_type_tv));
        assertEquals("8000.00", text(screen, R.id.demand_money_tv));
        click(details.findViewById(R.id.btn));
        TestSupport.awaitToast("接单成功");
        // Taking the same task a second time is refused by the backend with a toast.
        click(details.findViewById(R.id.btn));
        TestSupport.awaitToast("您已接过该任务");
    }
}
