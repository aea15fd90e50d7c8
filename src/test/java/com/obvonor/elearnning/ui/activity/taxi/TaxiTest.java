/*
 * Drives the taxi screens and the hand-offs of results between them without a real activity stack.
 * A tap that starts a screen for a result is followed by started, which builds that screen from
 * the caller's recorded intent and stores the intent in requests; back later replays the finished
 * screen's result code and intent to its caller with that same intent, so started must run before
 * back for each screen. Tests read views through the activities' fields, click idles the main
 * looper after each tap, and row waits until a holder has been bound. Contacts answers the
 * contacts query made in the passenger test.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import static com.obvonor.elearnning.TestSupport.await;
import static com.obvonor.elearnning.TestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.obvonor.elearnning.ui.activity.ChooseCityActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TaxiTest {

    /**
     * Used to change the seeded user's personId so a user without taxi orders can be shown.
     */
    private Backend backend;
    /** The intent each running screen was started with for a result. */
    private final Map<Activity, Intent> requests = new HashMap<>();

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login();
    }

    /** The screen the caller started for a result, running. */
    private <T extends Activity> T started(Activity caller, Class<T> cls) {
        // Reading the recorded start consumes it, and the class check fails at once if the tap
        // opened another screen.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building the screen from the caller's own intent lets it see the extras the caller sent,
        // such as the city.
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        requests.put(screen, intent);
        return screen;
    }

    /** Hands what the finished screen returned to its caller, as the system does. */
    private void back(Activity caller, Activity screen) {
        // A result is only handed back after the screen has called finish, as the system would do.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(requests.get(screen), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rlv, int i) {
        // Unlike the hall tests' row, this one does not scroll; the position must already be
        // within the laid-out part of the list.
        await(() -> rlv.findViewHolderForAdapterPosition(i) != null);
        return rlv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types a keyword into the chooser's search and picks the first match. */
    private void chooseBySearch(TakeTaxiActivity taxi, int field, String keyword) {
        // The field is the id of the start row or the arrival row, and either one opens the
        // address chooser for a result.
        click(taxi.findViewById(field));
        ChooseCarAddressActivity chooser = started(taxi, ChooseCarAddressActivity.class);
        // Setting the text starts the search, and row then waits until the first match has been
        // bound.
        chooser.address_edit.setText(keyword);
        click(row(chooser.rlv, 0));
        back(taxi, chooser);
    }

    @Test
    public void taxiPageSetsStartAndArrivalAndPicksATime() {
        TakeTaxiActivity taxi = Robolectric.buildActivity(TakeTaxiActivity.class).setup().get();
        // The screen first shows the default city, 北京.
        assertEquals("当前城市：北京", taxi.hint_tv.getText().toString());
        // re-locating finds the city of the phone's last position
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location permission is granted first, then latitude 31.23 and longitude 121.47 are set
        // as the GPS provider's last known position, which resolves to 上海.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(taxi.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(taxi.relocation_img);
        await(() -> taxi.hint_tv.getText().toString().equals("当前城市：上海"));

        chooseBySearch(taxi, R.id.take_car_start_llt, "虹桥");
        assertEquals("上海虹桥站", taxi.start_address_tv.getText().toString());
        // The car row stays hidden while only the start is set and appears once the arrival is
        // chosen too.
        assertEquals(View.GONE, taxi.car_llt.getVisibility());
        chooseBySearch(taxi, R.id.take_car_arrive_llt, "陆家嘴");
        assertEquals("陆家嘴金融中心", taxi.arrive_address_tv.getText().toString());
        assertEquals(View.VISIBLE, taxi.car_llt.getVisibility());

        assertEquals(View.GONE, taxi.order_car_time_tv.getVisibility());
        click(taxi.take_car_later_tv);
        assertTrue(taxi.take_car_later_tv.isSelected() && !taxi.take_car_now_tv.isSelected());
        click(taxi.order_car_time_tv);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9 and 5 are shown zero-padded as 09:05 after the positive button confirms the dialog.
        picker.updateTime(9, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("用车时间 09:05", taxi.order_car_time_tv.getText().toString());
        // Going back to an immediate ride hides the time field again.
        click(taxi.take_car_now_tv);
        assertEquals(View.GONE, taxi.order_car_time_tv.getVisibility());
        assertTrue(taxi.take_car_now_tv.isSelected());
    }

    @Test
    public void chooserSearchesEditsHomeAndCompanyAndPicksAFavourite() {
        // The chooser is started with the city extra, which the home and company editor later
        // receives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCarAddressActivity.class).putExtra("city", "北京");
        ChooseCarAddressActivity chooser = Robolectric.buildActivity(ChooseCarAddressActivity.class, intent).setup().get();
        // The company is already set on the backend while the home is not, so the home row shows
        // its placeholder text.
        await(() -> chooser.company_show_tv.getText().toString().equals("国贸大厦"));
        assertEquals("设置家的地址", chooser.home_show_tv.getText().toString());

        // search: the user's collected address is marked
        chooser.address_edit.setText("站");
        // The keyword 站 gives four matches; only the first is among the user's collected
        // addresses.
        await(() -> chooser.rlv.getAdapter().getItemCount() == 4);
        assertEquals("北京站", text(row(chooser.rlv, 0), R.id.address_name_tv));
        assertEquals(View.VISIBLE, row(chooser.rlv, 0).findViewById(R.id.collected_img).getVisibility());
        assertEquals(View.GONE, row(chooser.rlv, 1).findViewById(R.id.collected_img).getVisibility());

        // no home yet: the home row opens the editor; the address found is stored and shown back
        click(chooser.home_rlt);
        EditHomeCompanyAddressActivity edit = started(chooser, EditHomeCompanyAddressActivity.class);
        // The editor opens with the chooser's city, 北京.
        assertEquals("北京", edit.city_tv.getText().toString());
        edit.address_edt.setText("软件园");
        click(row(edit.rlv, 0));
        // The editor finishes itself once an address is picked, so the test waits for that before
        // passing the result back.
        await(edit::isFinishing);
        back(chooser, edit);
        await(() -> chooser.home_show_tv.getText().toString().equals("中关村软件园"));

        // the company, searched in another city chosen in the editor
        click(chooser.company_edit_rlt);
        edit = started(chooser, EditHomeCompanyAddressActivity.class);
        click(edit.city_tv);
        ChooseCityActivity city = started(edit, ChooseCityActivity.class);
        ListView cities = city.findViewById(R.id.city_lv);
        // Position 1 of the city list is 上海, which the editor shows after the result comes back.
        cities.performItemClick(cities, 1, 1);
        back(edit, city);
        assertEquals("上海", edit.city_tv.getText().toString());
        edit.address_edt.setText("陆家嘴");
        // The row view is kept before more text is typed, so the tap below reaches the address
        // found for 陆家嘴 even after the list empties.
        View found = row(edit.rlv, 0);
        found.performClick();
        // typed on before the answers came: the list empties, and the address tapped is the one stored
        edit.address_edt.setText("陆家嘴x");
        click(found);
        await(edit::isFinishing);
        back(chooser, edit);
        await(() -> chooser.company_show_tv.getText().toString().equals("陆家嘴金融中心"));

        // a favourite picked in the list goes back to the chooser's caller
        click(chooser.shoucang_img);
        MyCollectedAddressActivity collected = started(chooser, MyCollectedAddressActivity.class);
        click(row(collected.rlv, 0));
        back(chooser, collected);
        // The favourite's result makes the chooser finish as well, returning the picked
        // AddressBean under "item" to its own caller.
        assertTrue(chooser.isFinishing());
        AddressBean picked = (AddressBean) shadowOf(chooser).getResultIntent().getSerializableExtra("item");
        assertEquals("北京市东城区毛家湾胡同甲13号", picked.getAddressName());
    }

    @Test
    public void cityChooserReturnsACityToTheAddressChooser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCarAddressActivity.class).putExtra("city", "北京");
        ChooseCarAddressActivity chooser = Robolectric.buildActivity(ChooseCarAddressActivity.class, intent).setup().get();
        click(chooser.choose_city_tv);
        ChooseCityActivity city = started(chooser, ChooseCityActivity.class);
        ListView cities = city.findViewById(R.id.city_lv);
        // The city list holds five cities; position 3 is 深圳, returned under the "city" extra.
        assertEquals(5, cities.getAdapter().getCount());
        cities.performItemClick(cities, 3, 3);
        assertEquals("深圳", shadowOf(city).getResultIntent().getStringExtra("city"));
        back(chooser, city);
        assertEquals("深圳", chooser.choose_city_tv.getText().toString());
        chooser.address_edit.setText("机场");
        // The search is limited to the city chosen, so 机场 gives a single match in 深圳.
        await(() -> chooser.rlv.getAdapter().getItemCount() == 1);
        assertEquals("深圳宝安国际机场", text(row(chooser.rlv, 0), R.id.address_name_tv));
    }

    @Test
    public void favouritesListPicksAndDeletes() {
        MyCollectedAddressActivity collected = Robolectric.buildActivity(MyCollectedAddressActivity.class).setup().get();
        await(() -> collected.rlv.getAdapter().getItemCount() == 3);
        assertEquals("北京站", text(row(collected.rlv, 1), R.id.address_name_tv));
        // two deleted in a row, the second before the first is answered
        View second = row(collected.rlv, 1).findViewById(R.id.collect_rlt);
        // No looper idle follows this tap, so its delete request is still pending when the second
        // button is tapped.
        row(collected.rlv, 0).findViewById(R.id.collect_rlt).performClick();
        click(second);
        // Three favourites minus the two deleted leave one, 上海虹桥站.
        await(() -> collected.rlv.getAdapter().getItemCount() == 1);
        assertEquals("上海虹桥站", text(row(collected.rlv, 0), R.id.address_name_tv));

        // deleted on the backend too: a new list no longer has them
        MyCollectedAddressActivity again = Robolectric.buildActivity(MyCollectedAddressActivity.class).setup().get();
        await(() -> again.rlv.getAdapter().getItemCount() == 1);
        click(row(again.rlv, 0));
        // Picking a favourite returns result code 1 with its AddressBean, whose id, city and
        // latitude come from the backend.
        assertEquals(1, shadowOf(again).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(again).getResultIntent().getSerializableExtra("item");
        assertEquals("sh001", picked.getAddressId());
        assertEquals("上海", picked.getCity());
        assertEquals(31.1945, picked.getLatitude(), 1e-9);
    }

    @Test
    public void orderListPagesAndShowsTheEmptyText() {
        TakeCarOrderActivity orders = Robolectric.buildActivity(TakeCarOrderActivity.class).setup().get();
        // The first page holds 10 orders, so the empty text stays hidden.
        await(() -> orders.rlv.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, orders.no_order.getVisibility());
        // row does not scroll, so the list is scrolled to the last row before the pull-up.
        orders.rlv.scrollToPosition(9);
        row(orders.rlv, 9);
        TestSupport.pull(orders.refresh, false);
        // The second page adds only 2 orders, making 12.
        await(() -> orders.rlv.getAdapter().getItemCount() == 12);
        // the last page was short: pulling again asks for nothing more
        orders.rlv.scrollToPosition(11);
        row(orders.rlv, 11);
        TestSupport.pull(orders.refresh, false);
        // The state is back to None and the count is still 12, so the second pull-up loaded
        // nothing.
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, orders.refresh.getState());
        assertEquals(12, orders.rlv.getAdapter().getItemCount());

        backend.user(TestSupport.ACCOUNT).personId = 1002; // a user without taxi orders
        TakeCarOrderActivity none = Robolectric.buildActivity(TakeCarOrderActivity.class).setup().get();
        // For this user the empty text is shown and the list itself is hidden.
        await(() -> none.no_order.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.rlv.getVisibility());
    }

    @Test
    public void orderRowOpensItsDetails() {
        TakeCarOrderActivity orders = Robolectric.buildActivity(TakeCarOrderActivity.class).setup().get();
        click(row(orders.rlv, 0));
        // The details screen is started without a result, so its intent is taken from the plain
        // started-activity queue.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        CarOrderDetailsActivity details = Robolectric.buildActivity(CarOrderDetailsActivity.class, intent).setup().get();
        assertEquals("北京站", details.start_tv.getText().toString());
        assertEquals("国贸大厦", details.end_tv.getText().toString());
        assertEquals("已完成", details.state_tv.getText().toString());
        // Each label joins a fixed prefix with the order's field, and the price is shown with two
        // decimals followed by 学分.
        assertEquals("订单编号：TX20240512", details.order_no_tv.getText().toString());
        assertEquals("用车时间：2024-05-28 08:00", details.time_tv.getText().toString());
        assertEquals("乘车人：张三 13800138000", details.person_tv.getText().toString());
        assertEquals("黑色 大众帕萨特 京A·3K218", details.car_tv.getText().toString());
        assertEquals("实付：30.00学分", details.money_tv.getText().toString());
    }

    /** The platform's contacts provider, holding one phone number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the columns the caller asked for; only a uri whose last
            // segment is 7 gets a row.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("7")) {
                // The row carries two values in column order, so it fits only a two-column
                // projection; MatrixCursor.addRow throws when the counts differ.
                cursor.addRow(new Object[]{"李四", "+86 139-0000-1111"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is used here; the other operations return null or 0 and change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void choosePersonRefusesEmptyFieldsAndReturnsNameAndPhone() {
        ChoosePersonActivity person = Robolectric.buildActivity(ChoosePersonActivity.class).setup().get();
        // The name is checked before the phone, so an empty form first asks for the name and then,
        // with a name typed, for the phone.
        click(person.sure_btn);
        awaitToast("请输入乘车人姓名");
        person.name_edt.setText("王五");
        click(person.sure_btn);
        awaitToast("请输入乘车人联系方式");

        // from the contacts: asks for the permission, then picks a phone number
        click(person.tongxunlu);
        // Tapping the contacts button only requests READ_CONTACTS; the grant is then delivered by
        // hand through onRequestPermissionsResult, after which the pick intent is sent.
        ShadowActivity.PermissionsRequest asked = shadowOf(person).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        person.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The provider is registered under the contacts authority before the result is delivered,
        // so the activity's query on the returned uri reaches Contacts.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        assertEquals("李四", person.name_edt.getText().toString());
        // The number stored as +86 139-0000-1111 appears as 13900001111, with the +86 prefix,
        // spaces and dashes removed.
        assertEquals("13900001111", person.phone_edt.getText().toString());

        click(person.sure_btn);
        // Confirming returns result code 1 with the name and phone under the userName and
        // userPhone extras.
        assertEquals(1, shadowOf(person).getResultCode());
        assertEquals("李四", shadowOf(person).getResultIntent().getStringExtra("userName"));
        assertEquals("13900001111", shadowOf(person).getResultIntent().getStringExtra("userPhone"));
    }
}
