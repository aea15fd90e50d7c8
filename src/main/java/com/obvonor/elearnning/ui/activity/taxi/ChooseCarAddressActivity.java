/*
 * Picks an address for a ride from one of three sources: a keyword search in the current city, the
 * stored home and company entries, or the collected-address screen. The chosen AddressBean goes
 * back to the caller as the "item" extra with result code 1, and then the screen closes. The list
 * field is shared by the search callback and the adapter, so each change to it is followed by
 * notifyDataSetChanged. Home and company are loaded at start and reloaded when the collected or
 * edit screens return without a pick. The city comes from the caller's "city" extra and can be
 * changed with the city picker, which reruns any typed search.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.ui.activity.ChooseCityActivity;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @model 选择地址：搜索、收藏、家和公司，选中的地址以 item 返回
 */
public class ChooseCarAddressActivity extends BaseActivity {

    /**
     * Request codes that tell the three child screens apart in onActivityResult; they only need to
     * be distinct from each other.
     */
    public static final int CITY_CODE = 1001;
    public static final int COLLECT_CODE = 1002;
    public static final int EDIT_CODE = 1003;

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.choose_city_tv)
    TextView choose_city_tv;
    @BindView(R.id.shoucang_img)
    ImageView shoucang_img;
    @BindView(R.id.address_edit)
    EditText address_edit;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.home_edit_icon)
    ImageView home_edit_icon;
    @BindView(R.id.company_edit_icon)
    ImageView company_edit_icon;
    @BindView(R.id.home_rlt)
    RelativeLayout home_rlt;
    @BindView(R.id.company_rlt)
    RelativeLayout company_rlt;
    @BindView(R.id.home_show_tv)
    TextView home_show_tv;
    @BindView(R.id.company_show_tv)
    TextView company_show_tv;
    @BindView(R.id.company_edit_rlt)
    RelativeLayout company_edit_rlt;
    @BindView(R.id.home_edit_rlt)
    RelativeLayout home_edit_rlt;

    /**
     * Built on list directly, so changes to list appear once the adapter is notified.
     */
    private EditHomeCompanyAdapter adapter;
    private List<AddressBean> list = new ArrayList<>();
    private String city;
    /**
     * Null until getHomeCompany finds an entry of that type; while it is null, tapping the row
     * opens the editor instead of returning an address.
     */
    private AddressBean home;
    private AddressBean company;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_car_address;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        city = getIntent().getStringExtra("city");
    }

    @Override
    protected void initView() {
        super.initView();
        choose_city_tv.setText(city);
        adapter = new EditHomeCompanyAdapter(R.layout.choose_address_item_layout, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getHomeCompany();
    }

    @Override
    protected void initListener() {
        super.initListener();
        address_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text starts a new search request; clearing the field empties the
                // results at once without any request.
                if (s.length() != 0) {
                    search(s.toString());
                } else {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, which is the adapter's own data, so the tapped row maps
                // to the same bean.
                back(list.get(position));
            }
        });
    }

    @OnClick({R.id.back_img, R.id.choose_city_tv, R.id.shoucang_img, R.id.home_rlt, R.id.company_rlt,
            R.id.home_edit_rlt, R.id.company_edit_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.choose_city_tv:
                startActivityForResult(new Intent(this, ChooseCityActivity.class), CITY_CODE);
                break;
            case R.id.shoucang_img:
                startActivityForResult(new Intent(this, MyCollectedAddressActivity.class), COLLECT_CODE);
                break;
            case R.id.home_rlt:
                // A stored home is returned directly; with none stored, the tap opens the editor
                // for the "home" slot.
                if (home != null) {
                    back(home);
                } else {
                    editAddress("home");
                }
                break;
            case R.id.company_rlt:
                if (company != null) {
                    back(company);
                } else {
                    editAddress("company");
                }
                break;
            // The edit rows always open the editor, even when an address is already stored.
            case R.id.home_edit_rlt:
                editAddress("home");
                break;
            case R.id.company_edit_rlt:
                editAddress("company");
                break;
        }
    }

    /**
     * The bean travels as a Serializable extra, since TakeTaxiActivity reads it back with
     * getSerializableExtra.
     */
    private void back(AddressBean bean) {
        Intent intent = new Intent();
        intent.putExtra("item", bean);
        setResult(1, intent);
        finish();
    }

    /**
     * The editor gets the current city and the slot to edit, "home" or "company".
     */
    private void editAddress(String type) {
        Intent intent = new Intent(this, EditHomeCompanyAddressActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("type", type);
        startActivityForResult(intent, EDIT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new city updates the label and reruns the typed keyword, so the results match that
        // city.
        if (requestCode == CITY_CODE && data != null) {
            city = data.getStringExtra("city");
            choose_city_tv.setText(city);
            if (address_edit.length() != 0) {
                search(address_edit.getText().toString());
            }
        } else if (requestCode == COLLECT_CODE && data != null && data.hasExtra("item")) {
            setResult(1, data);
            finish();
        } else if (requestCode == COLLECT_CODE || requestCode == EDIT_CODE) {
            getHomeCompany();
        }
    }

    /**
     * 在所选城市里搜索地址 person/taxi/suggestionAddress
     */
    public void search(String keyword) {
        // Sends the current city and keyword. The response carries rcode and a data array of
        // places, each with id, title, address, city, collected and a location object holding lat
        // and lng.
        OkGo.<String>get(Contants.SERVER + "person/taxi/suggestionAddress")
                .params("cityName", city)
                .params("keyword", keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // Any other rcode shows the server's desc text and leaves the current
                            // results in place.
                            if (!json.getString("rcode").equals("0000")) {
                                showToast(json.getString("desc"));
                                return;
                            }
                            // The list is cleared only after the rcode check passes, so a rejected
                            // response keeps the old rows.
                            list.clear();
                            JSONArray datas = json.getJSONArray("data");
                            for (int i = 0; i < datas.length(); i++) {
                                JSONObject data = datas.getJSONObject(i);
                                AddressBean bean = new AddressBean();
                                bean.setCollected(data.getBoolean("collected"));
                                bean.setAddressId(data.getString("id"));
                                bean.setLatitude(data.getJSONObject("location").getDouble("lat"));
                                bean.setLongitude(data.getJSONObject("location").getDouble("lng"));
                                bean.setCity(data.getString("city"));
                                bean.setAddressName(data.getString("title"));
                                bean.setAddressDetails(data.getString("address"));
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();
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

    /**
     * 家和公司的地址 person/taxi/queryTaxiAddress
     */
    public void getHomeCompany() {
        // Takes no parameters; Gson parses the body into CollectAddressBean, and entries are then
        // picked out by addressType.
        OkGo.<String>get(Contants.SERVER + "person/taxi/queryTaxiAddress")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            CollectAddressBean bean = new Gson().fromJson(response.body(), CollectAddressBean.class);
                            // A null data list leaves home, company and both labels as they were.
                            if (bean.getData() == null) {
                                return;
                            }
                            // Both slots are reset first so that a slot removed on the server is
                            // cleared here too; if several entries share a type, the last one
                            // wins.
                            home = null;
                            company = null;
                            for (CollectAddressBean.DataBean data : bean.getData()) {
                                if ("home".equals(data.getAddressType())) {
                                    home = toAddress(data);
                                } else if ("company".equals(data.getAddressType())) {
                                    company = toAddress(data);
                                }
                            }
                            // An empty slot shows a setup prompt instead of an address name.
                            home_show_tv.setText(home == null ? "设置家的地址" : home.getAddressName());
                            company_show_tv.setText(company == null ? "设置公司地址" : company.getAddressName());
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

    /**
     * Entries from the stored list are marked collected. lat and lng arrive as strings, and a null
     * or non-numeric value makes parseDouble throw, which ends the whole refresh in the caller's
     * catch.
     */
    private AddressBean toAddress(CollectAddressBean.DataBean data) {
        AddressBean bean = new AddressBean();
        bean.setCollected(true);
        bean.setAddressId(data.getAddressId());
        bean.setCity(data.getCityName());
        bean.setLatitude(Double.parseDouble(data.getLat()));
        bean.setLongitude(Double.parseDouble(data.getLng()));
        bean.setAddressName(data.getAddressTitle());
        bean.setAddressDetails(data.getAddress());
        return bean;
    }
}
