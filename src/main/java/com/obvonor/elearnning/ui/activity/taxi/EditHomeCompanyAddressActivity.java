/*
 * Lets the user search places and save the chosen one as a stored taxi address of the kind named
 * by the launching intent's "type". The text watcher clears the shared result list on every edit
 * and, for non-empty text, calls getSearchPoi. That method queries the suggestion endpoint for the
 * current city and refills the list. Tapping a row runs getCityId, which resolves the row's
 * coordinates to a city id and hands it to addCollectAddress. That method posts the address and,
 * on success, finishes with result code 1. Picking another city through ChooseCityActivity changes
 * the city used by later searches.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.ui.activity.ChooseCityActivity;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditHomeCompanyAddressActivity extends BaseActivity{

    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.address_edt)
    EditText address_edt;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    public static final int CITY_CODE = 1001;
    private EditHomeCompanyAdapter adapter;
    /**
     * Backing data of the adapter. Every change to it is followed by notifyDataSetChanged, and row
     * positions from clicks index straight into it.
     */
    private List<AddressBean> list= new ArrayList<>();
    /**
     * City name shown in city_tv and sent as cityName with each search. Set from the intent and
     * replaced by the city picker's result.
     */
    String city;
    String area;
    /**
     * Sent unchanged as the search "policy" parameter. It is -1 when the intent has no such extra.
     */
    private int policy;
    /**
     * Address kind passed through getCityId to addCollectAddress as "addressType".
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_home_company_address;
    }
    @OnClick({R.id.back_tv,R.id.city_tv})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_tv:
                finish();
                break;
            case R.id.city_tv:
                Intent intentChoose = new Intent(EditHomeCompanyAddressActivity.this,ChooseCityActivity.class);
                startActivityForResult(intentChoose,CITY_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result changes the city, and the result code is not checked. Results
        // already in the list stay until the next edit of the search text.
        if (requestCode == CITY_CODE){
            if(data!=null){
                city = data.getStringExtra("city");
                city_tv.setText(city);
            }
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // area is read here but not used elsewhere in this class.
        area = getIntent().getStringExtra("area");
        city = getIntent().getStringExtra("city");
        type = getIntent().getStringExtra("type");
        policy = getIntent().getIntExtra("policy",-1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the city passed in by the launching screen before any search is made.
        city_tv.setText(city);
        adapter = new EditHomeCompanyAdapter(R.layout.choose_address_item_layout,list);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(EditHomeCompanyAddressActivity.this));
        adapter.notifyDataSetChanged();
        address_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the old results right away, so they do not stay visible while the new
                // request is in flight. Empty text only clears the list and sends no request.
                if(s.length()!=0){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getSearchPoi(s.toString());
                } else {
                    list.clear();
                    adapter.notifyDataSetChanged();

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saving the address needs a city id, so the tap first resolves one from the row's
                // coordinates.
                getCityId(position,type);
            }
        });
    }

    public void getCityId(int position,String type){
        // Reads the row at tap time. The callback below uses this captured object even if the list
        // is refilled meanwhile.
        AddressBean address = list.get(position);
        GetRequest getRequest = OkGo.get(Contants.SERVER + "person/taxi/getCityId");
        getRequest.params("lat",address.getLatitude());
        getRequest.params("lng",address.getLongitude());
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JSONObject json = new JSONObject(response.body());
                    String rcode = json.getString("rcode");
                    String desc = json.getString("desc");
                    // "0000" is the success code checked by every call in this class. Any other
                    // code shows the server's desc text.
                    if (rcode.equals("0000")) {
                        JSONObject data = json.getJSONObject("data");
                        // The dialog opened here is closed in addCollectAddress's onFinish, so it
                        // spans only the save request. A failed city lookup never shows it.
                        showProgressDlg();
                        addCollectAddress(address,type,data.getInt("cityid"));
                    } else {
                        showToast(desc);
                    }
                } catch (JSONException e) {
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
     * Sends the row's fields as a JSON body. Numbers become strings by concatenation, for example
     * a cityId of 110 is sent as "110" and a latitude of 39.9 as "39.9".
     */
    public void addCollectAddress(AddressBean address,String addressType,int cityId){
        Map<String,String> map = new HashMap<>();
        map.put("cityId",cityId+"");
        map.put("cityName",address.getCity());
        map.put("addressId",address.getAddressId());
        map.put("address",address.getAddressDetails());
        map.put("lat",address.getLatitude()+"");
        map.put("lng",address.getLongitude()+"");
        map.put("addressType",addressType+"");
        map.put("addressTitle",address.getAddressName());
        JSONObject jsonObject = new JSONObject(map);
        PostRequest postRequest = OkGo.post(Contants.SERVER + "person/taxi/storeTaxiAddress");
        postRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JSONObject json = new JSONObject(response.body());
                    String rcode = json.getString("rcode");
                    String desc = json.getString("desc");
                    if (rcode.equals("0000")) {
                        Intent intent = new Intent();
                        // Uses result code 1 with an empty intent. The caller learns only that a
                        // save happened and must fetch the address itself.
                        setResult(1,intent);
                        finish();
                    } else {
                        showToast(desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络连接无响应");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either success or error, so the dialog from getCityId is always
                // closed.
                closeProgressDlg();
            }
        });
    }

    /**
     * Request parameters come from the current city and policy fields at call time, so a city
     * change affects only later searches.
     */
    public void getSearchPoi(String address){
        GetRequest getRequest = OkGo.get(Contants.SERVER + "person/taxi/suggestionAddress");
        getRequest.params("cityName",city);
        getRequest.params("keyword",address);
        getRequest.params("policy",policy);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    String rcode = json.getString("rcode");
                    String desc = json.getString("desc");
                    if (rcode.equals("0000")) {
                        // Clears the list again because another search may have filled it since
                        // the edit that started this one.
                        list.clear();
                        JSONArray datas = json.getJSONArray("data");
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject data = datas.getJSONObject(i);
                            AddressBean addressBean = new AddressBean();
                            // Copies the server's collected flag onto the row.
                            if (data.getBoolean("collected")){
                                addressBean.setCollected(true);
                            } else {
                                addressBean.setCollected(false);
                            }
                            addressBean.setAddressId(data.getString("id"));
                            // Latitude and longitude come from the nested "location" object. A
                            // missing key throws JSONException, which is only printed, and the
                            // list is not refreshed.
                            addressBean.setLatitude(data.getJSONObject("location").getDouble("lat"));
                            addressBean.setLongitude(data.getJSONObject("location").getDouble("lng"));
                            addressBean.setCity(data.getString("city"));
                            addressBean.setAddressName(data.getString("title"));
                            addressBean.setAddressDetails(data.getString("address"));
                            list.add(addressBean);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                // A failed search gives no message and leaves the list empty, as the text watcher
                // already cleared it.
                super.onError(response);
            }
        });
    }
}
