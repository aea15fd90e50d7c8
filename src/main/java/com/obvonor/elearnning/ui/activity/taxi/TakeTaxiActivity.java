/*
 * Collects a ride request: a now-or-scheduled mode, a start and a destination picked through
 * ChooseCarAddressActivity, and the current city. The city starts as the first entry of the
 * taxi_city array and follows the city of any chosen start address. Relocating also refreshes it,
 * by asking the server to turn the last known coordinates into a city name. The car options panel
 * appears only once both addresses are set.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * @model 打车：现在/预约，上车地点和目的地，订单
 */
public class TakeTaxiActivity extends BaseActivity {

    /**
     * START_CODE and ARRIVE_CODE tell onActivityResult which address a result fills, and
     * LOCATION_CODE marks the location permission request.
     */
    public static final int START_CODE = 101;
    public static final int ARRIVE_CODE = 102;
    public static final int LOCATION_CODE = 103;

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.take_car_now_tv)
    TextView take_car_now_tv;
    @BindView(R.id.take_car_later_tv)
    TextView take_car_later_tv;
    @BindView(R.id.order_car_time_tv)
    TextView order_car_time_tv;
    @BindView(R.id.vv)
    View vv;
    @BindView(R.id.take_car_start_llt)
    LinearLayout take_car_start_llt;
    @BindView(R.id.take_car_arrive_llt)
    LinearLayout take_car_arrive_llt;
    @BindView(R.id.start_address_tv)
    TextView start_address_tv;
    @BindView(R.id.arrive_address_tv)
    TextView arrive_address_tv;
    @BindView(R.id.car_llt)
    LinearLayout car_llt;
    @BindView(R.id.support_rlt)
    RelativeLayout support_rlt;
    @BindView(R.id.shenzhou_icon)
    ImageView shenzhou_icon;
    @BindView(R.id.relocation_img)
    ImageView relocation_img;
    @BindView(R.id.order_list_tv)
    TextView order_list_tv;
    @BindView(R.id.location_img)
    ImageView location_img;
    @BindView(R.id.hint_tv)
    TextView hint_tv;

    private String city;
    /**
     * Both stay null until chosen, and together they decide whether car_llt is visible.
     */
    private AddressBean startBean;
    private AddressBean arriveBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_taxi;
    }

    @Override
    protected void initView() {
        super.initView();
        // The first configured city is the default until a start address or a relocation replaces
        // it.
        setCity(getResources().getStringArray(R.array.taxi_city)[0]);
        setLater(false);
    }

    @OnClick({R.id.back_img, R.id.take_car_now_tv, R.id.take_car_later_tv, R.id.order_car_time_tv,
            R.id.take_car_start_llt, R.id.take_car_arrive_llt, R.id.relocation_img, R.id.order_list_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.take_car_now_tv:
                setLater(false);
                break;
            case R.id.take_car_later_tv:
                setLater(true);
                break;
            case R.id.order_car_time_tv:
                // The picker opens at the current hour and minute in 24-hour mode; the chosen time
                // only goes into the label, padded to two digits, e.g. 9 and 5 become 09:05.
                Calendar now = Calendar.getInstance();
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                        order_car_time_tv.setText(String.format("用车时间 %02d:%02d", hourOfDay, minute));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                break;
            case R.id.take_car_start_llt:
                chooseAddress(START_CODE);
                break;
            case R.id.take_car_arrive_llt:
                chooseAddress(ARRIVE_CODE);
                break;
            case R.id.relocation_img:
                // Locates at once when checkPermission returns true; onPermissionSuccess handles
                // the case where LOCATION_CODE is granted later.
                if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_CODE)) {
                    locate();
                }
                break;
            case R.id.order_list_tv:
                startToActivity(this, TakeCarOrderActivity.class);
                break;
        }
    }

    /**
     * 现在用车 / 预约用车（预约时选择用车时间）
     */
    private void setLater(boolean later) {
        // Exactly one of the two tabs is selected, and the time row is visible only in scheduled
        // mode.
        take_car_now_tv.setSelected(!later);
        take_car_later_tv.setSelected(later);
        order_car_time_tv.setVisibility(later ? View.VISIBLE : View.GONE);
    }

    private void setCity(String city) {
        this.city = city;
        hint_tv.setText("当前城市：" + city);
    }

    private void chooseAddress(int code) {
        Intent intent = new Intent(this, ChooseCarAddressActivity.class);
        intent.putExtra("city", city);
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an "item" extra, such as the user backing out, changes nothing.
        if (data == null || !data.hasExtra("item")) {
            return;
        }
        AddressBean bean = (AddressBean) data.getSerializableExtra("item");
        // A new start address also moves the city to that address's city, so later searches use
        // it; a destination leaves the city unchanged.
        if (requestCode == START_CODE) {
            startBean = bean;
            start_address_tv.setText(bean.getAddressName());
            setCity(bean.getCity());
        } else if (requestCode == ARRIVE_CODE) {
            arriveBean = bean;
            arrive_address_tv.setText(bean.getAddressName());
        }
        // With only the start chosen the panel stays hidden; once the destination is also set, it
        // appears.
        car_llt.setVisibility(startBean != null && arriveBean != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if (requestCode == LOCATION_CODE) {
            locate();
        }
    }

    /**
     * 重新定位：按手机最近的位置找到所在城市
     */
    private void locate() {
        // A GPS fix is tried first and a network fix is the fallback; both are cached last-known
        // positions, so no fresh fix is requested.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            showToast("暂时无法获取您的位置");
            return;
        }
        // On the matching rcode the server's data.cityName becomes the city; any other code shows
        // desc and keeps the current city.
        OkGo.<String>get(Contants.SERVER + "person/taxi/getCityId")
                .params("lat", location.getLatitude())
                .params("lng", location.getLongitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.getString("rcode").equals("0000")) {
                                setCity(json.getJSONObject("data").getString("cityName"));
                            } else {
                                showToast(json.getString("desc"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接无响应");
                    }
                });
    }
}
