/*
 * Checks the home tab of MainActivity against the stub backend: which module rows it builds, where
 * each row's taps lead, and the paging or loading of the more list and the live list it opens.
 * setUp logs in, builds MainActivity and waits until eight module rows and the menu row's twelve
 * classifications are loaded, so each test starts from a full list. Taps are judged by the intent
 * they record, read through started() and checked by opened(); only the more, live and web screens
 * are actually built. The tall screen qualifier lets more rows lay out without scrolling.
 */
package com.obvonor.elearnning.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.obvonor.elearnning.ui.activity.CourseMoreActivity;
import com.obvonor.elearnning.ui.activity.HomeMoreListActivity;
import com.obvonor.elearnning.ui.activity.LiveListActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.activity.SearchCourseActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.uitls.Preferences;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab in MainActivity, the more list and the live list it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeFragment2Test {

    /**
     * Built in setUp and shared by every test; rlv is its module list.
     */
    private Activity main;
    private RecyclerView rlv;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the start-up posts so the home fragment's views are attached before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        rlv = main.findViewById(R.id.rlv);
        // the modules, then the classifications the menu module adds
        TestSupport.await(() -> rlv.getAdapter().getItemCount() == 8 && row(rlv, 1) != null
                && ((RecyclerView) row(rlv, 1).findViewById(R.id.class_rlv)).getAdapter().getItemCount() == 12);
    }

    static View row(RecyclerView list, int position) {
        // Idles 20 ms so pending layout runs, then returns null for a row that is not laid out
        // instead of throwing, which lets await conditions poll on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private Intent started() {
        // Pops the next recorded start, so each tap is checked against its own intent.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent opened(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void clickPage(View module, int page) {
        // The banner's first child is its pager; clicking the pager child at this index fires that
        // page's tap without swiping to it.
        ViewGroup pager = (ViewGroup) ((ViewGroup) module.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(page).performClick();
    }

    @Test
    public void homeShowsItsModules() {
        // Expected view type for each position from top to bottom; positions 2 and 4 share type 3,
        // and the last two share type 6.
        int[] types = {1, 2, 3, 5, 3, 4, 6, 6};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], rlv.getAdapter().getItemViewType(i));
        }
        View recent = row(rlv, 2);
        assertEquals("最新课程", ((TextView) recent.findViewById(R.id.module_title_name_tv)).getText().toString());
        // The recent-course module hides its more link.
        assertEquals(View.GONE, recent.findViewById(R.id.more_llt).getVisibility());
        RecyclerView recentList = recent.findViewById(R.id.rlv);
        assertEquals(4, recentList.getAdapter().getItemCount());
        View first = row(recentList, 0);
        assertEquals("职业技能", ((TextView) first.findViewById(R.id.course_name_tv)).getText().toString());
        assertEquals("共13门课程", ((TextView) first.findViewById(R.id.course_count_tv)).getText().toString());
        View hot = row(rlv, 4);
        assertEquals("热门课程", ((TextView) hot.findViewById(R.id.module_title_name_tv)).getText().toString());
        assertEquals(3, ((RecyclerView) hot.findViewById(R.id.rlv)).getAdapter().getItemCount());
        // The last of the twelve classifications in the menu row.
        View menu = row((RecyclerView) row(rlv, 1).findViewById(R.id.class_rlv), 11);
        assertEquals("质量管理", ((TextView) menu.findViewById(R.id.class_name_tv)).getText().toString());

        // a pull reloads the same modules, without doubling the menu
        TestSupport.pull(main.findViewById(R.id.refresh), true);
        TestSupport.await(() -> row(rlv, 1) != null
                && ((RecyclerView) row(rlv, 1).findViewById(R.id.class_rlv)).getAdapter().getItemCount() == 12);
        assertEquals(8, rlv.getAdapter().getItemCount());

        // the recent module's row, recycled for the hot module, shows its "more" link again
        RecyclerView.ViewHolder holder = rlv.findViewHolderForAdapterPosition(2);
        // Binding position 4's data into the holder laid out for position 2 shows that each bind
        // sets the more link's visibility both ways, instead of only hiding it.
        rlv.getAdapter().onBindViewHolder(holder, 4);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.more_llt).getVisibility());
    }

    @Test
    public void homeRowsOpenTheirScreens() {
        // Banner page 0 leads to the course list for classification 1, and page 1 to a web page.
        clickPage(row(rlv, 0), 0);
        assertEquals("1", opened(started(), CourseMoreActivity.class).getStringExtra("classificationId"));
        clickPage(row(rlv, 0), 1);
        assertEquals("https://www.example.com/notice/1", opened(started(), WebViewActivity.class).getStringExtra("url"));
        clickPage(row(rlv, 5), 0);
        assertEquals("3", opened(started(), CourseMoreActivity.class).getStringExtra("classificationId"));

        // A menu item passes both the classification id and its name.
        row((RecyclerView) row(rlv, 1).findViewById(R.id.class_rlv), 3).performClick();
        Intent menu = opened(started(), CourseMoreActivity.class);
        assertEquals("4", menu.getStringExtra("classificationId"));
        assertEquals("法律法规", menu.getStringExtra("classificationName"));

        // A hot-course tap passes its classification id and its name under courseName.
        row((RecyclerView) row(rlv, 4).findViewById(R.id.rlv), 1).performClick();
        Intent course = opened(started(), CourseMoreActivity.class);
        assertEquals("2", course.getStringExtra("classificationId"));
        assertEquals("职业技能", course.getStringExtra("courseName"));

        // The more link passes the module id and title; row 3's image opens the same list for
        // module 4.
        row(rlv, 4).findViewById(R.id.more_llt).performClick();
        Intent more = opened(started(), HomeMoreListActivity.class);
        assertEquals("5", more.getStringExtra("appModuleId"));
        assertEquals("热门课程", more.getStringExtra("titleName"));
        row(rlv, 3).findViewById(R.id.img).performClick();
        assertEquals("4", opened(started(), HomeMoreListActivity.class).getStringExtra("appModuleId"));

        clickPage(row(rlv, 6), 0);
        opened(started(), LiveListActivity.class);
        clickPage(row(rlv, 7), 0);
        // This page adds the current login token to its link, so the expected URL is built from
        // Preferences at run time.
        assertEquals("https://www.example.com/garden?from=app&token=" + Preferences.getToken(),
                opened(started(), WebViewActivity.class).getStringExtra("url"));

        main.findViewById(R.id.search_img).performClick();
        opened(started(), SearchCourseActivity.class);
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
    }

    @Test
    public void theMoreListPages() {
        // Built directly with the extras the more link puts, so the list screen runs without the
        // home tab.
        Intent intent = new Intent(main, HomeMoreListActivity.class).putExtra("titleName", "热门课程").putExtra("appModuleId", "5");
        Activity more = Robolectric.buildActivity(HomeMoreListActivity.class, intent).setup().get();
        RecyclerView list = more.findViewById(R.id.rlv);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("热门课程", ((TextView) more.findViewById(R.id.toolbar_title)).getText().toString());
        View refresh = more.findViewById(R.id.refresh);
        TestSupport.pull(refresh, false);
        // The first page holds ten items and the pull adds two.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 12);
        // the last page came back short: no further request
        TestSupport.pull(refresh, false);
        // Waiting for a laid-out row lets any posted load-more work finish before the count is
        // checked.
        TestSupport.await(() -> row(list, 0) != null);
        assertEquals(12, list.getAdapter().getItemCount());
        // The last row's id is passed on as the course list's classification id.
        row(list, 11).performClick();
        Intent course = opened(shadowOf(more).getNextStartedActivity(), CourseMoreActivity.class);
        assertEquals("12", course.getStringExtra("classificationId"));
    }

    @Test
    public void theLiveListOpensARowInWebView() {
        Activity live = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView list = live.findViewById(R.id.rlv);
        // Three live entries; the wait also needs row 1 laid out before it is read.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 3 && row(list, 1) != null);
        assertEquals("职业技能大讲堂", ((TextView) row(list, 1).findViewById(R.id.live_title_tv)).getText().toString());
        row(list, 1).performClick();
        Intent web = opened(shadowOf(live).getNextStartedActivity(), WebViewActivity.class);
        assertEquals("https://live.example.com/room/102", web.getStringExtra("url"));
        // The web screen takes its title from the intent and loads the passed URL, which the
        // WebView shadow records as its last loaded URL.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("职业技能大讲堂", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://live.example.com/room/102",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
