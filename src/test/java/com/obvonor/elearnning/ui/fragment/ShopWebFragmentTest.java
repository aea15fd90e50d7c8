/*
 * Drives the shop tab of MainActivity under Robolectric against the shared test backend, and
 * checks what its two lists show and what tapping their rows does. setUp starts the backend, logs
 * in, builds the activity, selects the tab labelled 商城 and waits until the body list has rows.
 * After that, head holds the classification list and body holds the item list. The helpers text
 * and tap scroll a row into place and idle the main looper before reaching its view holder, and
 * tap returns the Intent that the click starts. One test swaps a backend route and restores it in
 * a finally block, because Backend.shared() outlives the test.
 */
package com.obvonor.elearnning.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.obvonor.elearnning.bean.ShopWebBodyBean;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.ui.activity.CreditExchangeActivity;
import com.obvonor.elearnning.ui.activity.MainActivity;
import com.obvonor.elearnning.ui.activity.PhoneRechargeActivity;
import com.obvonor.elearnning.ui.activity.RecordActivity;
import com.obvonor.elearnning.ui.activity.VideoRechargeTypeActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeTaxiActivity;
import com.obvonor.elearnning.ui.activity.train.TrainTicketsActivity;
import com.obvonor.elearnning.uitls.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShopWebFragmentTest {

    private MainActivity main;
    private RecyclerView head;
    private RecyclerView body;

    @Before
    public void setUp() {
        // Both run before buildActivity, because setup() already takes the activity through
        // create, start and resume.
        TestSupport.backend();
        TestSupport.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The tab is picked by its label rather than by index.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("商城".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        // The null check comes first, so the cast and getAdapter() run only once the body list
        // exists.
        TestSupport.await(() -> main.findViewById(R.id.body_rlv) != null
                && ((RecyclerView) main.findViewById(R.id.body_rlv)).getAdapter().getItemCount() > 0);
        head = main.findViewById(R.id.head_rlv);
        body = main.findViewById(R.id.body_rlv);
    }

    /**
     * Scrolling only requests a layout, so the main looper is idled to run it. Without that,
     * findViewHolderForAdapterPosition gives null for a row not yet laid out, and this call
     * throws.
     */
    private String text(RecyclerView rlv, int position, int id) {
        rlv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) rlv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the row of the body list named so and returns the screen it starts (after any request). */
    private Intent tap(String name) {
        // Indices into this data list are used as adapter positions below, which matches only
        // while the body adapter has no header row.
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) body.getAdapter()).getData();
        int position = 0;
        // A name that no row carries runs past the end of the list and throws
        // IndexOutOfBoundsException.
        while (!name.equals(((ShopWebBodyBean) rows.get(position)).getName())) {
            position++;
        }
        body.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        body.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A one-element array is used because the lambda may only capture effectively final
        // locals. getNextStartedActivity removes the Intent it returns, so each tap sees only the
        // screen its own click started.
        Intent[] started = new Intent[1];
        TestSupport.await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void listsClassificationsAndTheirItems() {
        assertEquals(4, head.getAdapter().getItemCount());
        assertEquals("出行", text(head, 1, R.id.head_name_tv));
        // the first classification's items come first, each later classification under its title
        assertEquals(15 + 3, body.getAdapter().getItemCount());
        assertEquals("积分兑换", text(body, 0, R.id.item_name_tv));
        assertEquals("出行", text(body, 5, R.id.title_tv));
        assertEquals("打车", text(body, 6, R.id.item_name_tv));
        assertEquals("资讯", text(body, 15, R.id.title_tv));
        assertEquals(4, ((GridLayoutManager) body.getLayoutManager()).getSpanSizeLookup().getSpanSize(15));
    }

    /**
     * 30 steps of 100 ms advance the main looper clock by 3 seconds, so a smooth scroll started by
     * the click can finish before the first fully visible row is read.
     */
    private int tapClassification(int position) {
        head.findViewHolderForAdapterPosition(position).itemView.performClick();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return ((GridLayoutManager) body.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    @Test
    public void tappingAClassificationScrollsToIt() {
        // Position 5 is the 出行 title row, so the list lands on the title rather than on that
        // classification's first item.
        assertEquals(5, tapClassification(1)); // down to the title of 出行
        assertEquals(0, tapClassification(0)); // and back up to the first items

        // an item without an address is left out of the list, and out of the scroll target
        Backend backend = Backend.shared();
        // modules keeps the handler that route(..., null) returns. The wrapper below delegates to
        // it, and the finally block puts it back.
        Backend.Route modules = backend.route("mall/dict/queryMallModuleInfo", null);
        // The wrapper answers as the kept handler does, then appends an item named 待上线 with an
        // empty nativeUrl to the first classification's childList.
        backend.route("mall/dict/queryMallModuleInfo", call -> {
            Map<?, ?> answer = (Map<?, ?>) modules.handle(call);
            JsonObject blank = new JsonObject();
            blank.addProperty("name", "待上线");
            blank.addProperty("nativeUrl", "");
            ((JsonArray) ((Map<?, ?>) answer.get("data")).get("data")).get(0).getAsJsonObject().getAsJsonArray("childList").add(blank);
            return answer;
        });
        try {
            SmartRefreshLayout refresh = (SmartRefreshLayout) body.getParent();
            // The pull makes the fragment ask again and get the wrapped answer. Waiting for
            // RefreshState.None holds the test until that refresh has ended.
            TestSupport.pull(refresh, true);
            TestSupport.await(() -> refresh.getState() == RefreshState.None);
            // Still 15 + 3 rows, and the 出行 title is still at 5: the blank item takes no row, even
            // though it was added to the first classification.
            assertEquals(15 + 3, body.getAdapter().getItemCount());
            assertEquals(5, tapClassification(1));
        } finally {
            // Restoring the route in finally keeps the extra item out of later tests, even when an
            // assertion above fails.
            backend.route("mall/dict/queryMallModuleInfo", modules);
        }
    }

    @Test
    public void httpItemsOpenTheWebPageWithUrlAndTitle() {
        Intent page = tap("生活缴费");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Contants.SERVER + "mall/page?id=payment", page.getStringExtra("url"));
        assertEquals("生活缴费", page.getStringExtra("title"));
        Intent shop = tap("积分商城");
        // The 积分商城 address ends with the current token from Preferences.
        assertEquals(Contants.SERVER + "mall/AppShopHandler.ashx?action=ElearningLogin&token=" + Preferences.getToken(),
                shop.getStringExtra("url"));
        assertEquals("积分商城", shop.getStringExtra("title"));
    }

    @Test
    public void flightMeituanAndLvmamaFetchTheirUrlFirst() {
        // tap's wait on getNextStartedActivity also covers the request these items make first.
        // Only the url prefix is checked, because the test does not fix what follows token=.
        Intent flight = tap("机票");
        assertEquals(WebViewActivity.class.getName(), flight.getComponent().getClassName());
        assertTrue(flight.getStringExtra("url").startsWith(Contants.SERVER + "mall/flight_service?token="));
        assertEquals("机票", flight.getStringExtra("title"));
        Intent meituan = tap("美团外卖");
        assertTrue(meituan.getStringExtra("url").startsWith(Contants.SERVER + "mall/page?id=mt_waimai&token="));
        assertEquals("1030", meituan.getStringExtra("orderType"));
        assertEquals("美团外卖", meituan.getStringExtra("title"));
        Intent lvmama = tap("驴妈妈");
        assertTrue(lvmama.getStringExtra("url").startsWith(Contants.SERVER + "mall/page?id=lvmama_home&token="));
        assertEquals("驴妈妈", lvmama.getStringExtra("title"));
    }

    @Test
    public void eachAppItemOpensItsScreen() {
        // Each pair is an item name and the Activity class it should start. The name is the
        // assertion message, so a failure names the item.
        String[][] screens = {
                {"积分兑换", CreditExchangeActivity.class.getName()},
                {"积分明细", RecordActivity.class.getName()},
                {"手机充值", PhoneRechargeActivity.class.getName()},
                {"视频充值", VideoRechargeTypeActivity.class.getName()},
                {"打车", TakeTaxiActivity.class.getName()},
                {"火车票", TrainTicketsActivity.class.getName()}};
        for (String[] screen : screens) {
            assertEquals(screen[0], screen[1], tap(screen[0]).getComponent().getClassName());
        }
    }
}
