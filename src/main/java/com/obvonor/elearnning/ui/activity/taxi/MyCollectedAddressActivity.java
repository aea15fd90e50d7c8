/*
 * Shows the user's saved taxi addresses in a list and hands one back to the screen that opened it.
 * initView attaches the adapter to the shared list field. initData fetches the saved addresses
 * from the server. The fetch and delete callbacks both change that same list and then notify the
 * adapter. Tapping a row packs it into an AddressBean and finishes with result code 1; the back
 * button finishes with the same code but only a "flag" extra, so the caller tells the two apart by
 * the extras.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @model 我的收藏
 */
public class MyCollectedAddressActivity extends BaseActivity {
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * initListener dereferences this, so initView must have run before initListener.
     */
    private MyCollectAddressAdapter adapter;
    /**
     * Backing store shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<CollectAddressBean.DataBean> list=new ArrayList<>();

    @OnClick({R.id.back_rlt})
    public void onViewClick(View view){
        if(view.getId()== R.id.back_rlt){
            // The caller receives result code 1 here as well, with "flag" set to "back" and no
            // "item" extra.
            Intent intent=new Intent();
            intent.putExtra("flag","back");
            setResult(1,intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collected_address;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter holds this exact list instance, so later changes only need
        // notifyDataSetChanged, not a new adapter.
        adapter=new MyCollectAddressAdapter(R.layout.mycollect_address_item_layout,list);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        getCollectAddress();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                AddressBean bean=new AddressBean();
                // Every entry loaded by getCollectAddress is marked collected, so the collected flag passed
                // back is always true for rows from that load.
                bean.setCollected(list.get(position).isCollected());
                bean.setCity(list.get(position).getCityName());
                // Latitude and longitude arrive as strings; parseDouble throws on a null or
                // non-numeric value, and nothing here catches it.
                bean.setLongitude(Double.parseDouble(list.get(position).getLng()));
                bean.setLatitude(Double.parseDouble(list.get(position).getLat()));
                bean.setAddressId(list.get(position).getAddressId());
                bean.setAddressDetails("");
                bean.setAddressName(list.get(position).getAddress());
                intent.putExtra("item",bean);
                setResult(1,intent);
                finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the collect_rlt child starts a delete, and only while the row is marked
                // collected.
                if(view.getId()== R.id.collect_rlt){
                if(list.get(position).isCollected()){
                    deleteCollect(position);
                }}
            }
        });
    }

    /**
     * 获取收藏的地址/person/taxi/queryTaxiAddress
     */
    public void getCollectAddress(){
        // The dialog is closed in onSuccess and in onError.
        showProgressDlg();
        OkGo.get(Contants.SERVER + "person/taxi/queryTaxiAddress")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject=new JSONObject(response.body());
                            String code=jsonObject.getString("rcode");
                            String desc=jsonObject.getString("desc");
                            // rcode "0000" means success; any other code shows the server's desc
                            // as a toast and leaves the list unchanged.
                            if(code.equals("0000")){
                                // Clearing before refilling keeps a reload from duplicating rows.
                                list.clear();
                                CollectAddressBean bean=new Gson().fromJson(response.body(),CollectAddressBean.class);
                                for(int i=0;i<bean.getData().size();i++){
                                    list.add(bean.getData().get(i));
                                    // Index i matches the row just added because the list was
                                    // cleared above, e.g. the third DataBean lands at index 2 and
                                    // is marked there.
                                    list.get(i).setCollected(true);

                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                showToast(desc);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接无响应");
                    }
                });
    }

    /**
     * 删除收藏的地址
     * @param position
     */
    public void deleteCollect(int position){
     // The address id goes both in the query string and as an "id" param; the row is captured now
     // and removed when the reply arrives, wherever it then stands.
     CollectAddressBean.DataBean row = list.get(position);
     // Unlike getCollectAddress, this request shows no progress dialog.
     OkGo.<String>delete(Contants.SERVER + "person/taxi/deleteTaxiAddress?addressId="+list.get(position).getAddressId())
             .params("id",list.get(position).getAddressId())
     .execute(new StringCallback() {
         @Override
         public void onSuccess(Response<String> response) {
             try {
                 JSONObject jsonObject=new JSONObject(response.body());
                 String code=jsonObject.getString("rcode");
                 String desc=jsonObject.getString("desc");
                 if(code.equals("0000")){
                     list.remove(row);
                     adapter.notifyDataSetChanged();

                 }else{
                     showToast(desc);
                 }

             }catch (Exception e){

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
