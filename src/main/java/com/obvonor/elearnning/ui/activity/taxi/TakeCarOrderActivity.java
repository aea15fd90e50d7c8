/*
 * Lists the user's taxi orders page by page, with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped order. getOrderList sends the current page and page size through the
 * Presenter under ORDER_LIST_CODE. onSuccess parses the reply: it clears the list when page is 0
 * and appends otherwise, then switches between the list and the empty notice. onComplete stops
 * whichever refresh or load-more animation is running. page is the shared cursor that the refresh
 * and load-more listeners set before each request.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @model 约车订单记录
 */
public class TakeCarOrderActivity extends BaseActivity implements Impl {

    /**
     * Request tag passed to getParams and matched in onSuccess; any other code is ignored there.
     */
    public static final int ORDER_LIST_CODE = 201;//预约订单列表

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.no_order)
    TextView no_order;

    private List<TakeCarOrderBean.DataBean.ListBean>list=new ArrayList<>();

    private Presenter presenter;
    private TakeCarOrderListAdapter adapter;

    /**
     * Page size sent as pageNum and also used by the load-more check.
     */
    private int pageLimit=10;
    /**
     * Zero-based page sent as pageIndex; 0 means replace the list, and higher values append to it.
     */
    private int page=0;



    @OnClick({R.id.back_img})
    public void onViewClick(View view){
        if(view.getId()==R.id.back_img){
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_car_order;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // getOrderList calls through this field, so it must be created and attached before the
        // first request.
        presenter=new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter=new TakeCarOrderListAdapter(R.layout.take_car_order_item,list);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getOrderList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes onSuccess clear the list before adding page 0 again.
                page=0;
                getOrderList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops when the rows so far do not fill the pages already requested: with 10 per
                // page and 17 rows at page 1, 2*10 > 17 stops; with exactly 20 rows it asks for
                // page 2, which may come back empty.
                if((page+1)*pageLimit>list.size()){
                    refresh.finishLoadMore();
                    return;
                }
                page++;
                getOrderList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(TakeCarOrderActivity.this,CarOrderDetailsActivity.class);
                TakeCarOrderBean.DataBean.ListBean bean=list.get(position);
                intent.putExtra("startName",bean.getStartName());
                intent.putExtra("endName",bean.getEndName());
                intent.putExtra("state",bean.getStateName());
                // The extra named totalMoney carries transferScore.
                intent.putExtra("totalMoney",bean.getTransferScore());
                intent.putExtra("userName",bean.getPassengerName());
                intent.putExtra("userPhone",bean.getPassengerPhone());
                intent.putExtra("source",bean.getSupplierName());
                intent.putExtra("time",bean.getAppTime());
                intent.putExtra("orderNo",bean.getOrderNo());
                intent.putExtra("driverName",bean.getDriverName());
                intent.putExtra("driverCarType",bean.getDriverCarType());
                intent.putExtra("driverCarColor",bean.getDriverCarColor());
                intent.putExtra("driverCard",bean.getDriverCard());
                intent.putExtra("url",bean.getDriverAvatar());
                intent.putExtra("driverPhone",bean.getDriverPhone());
                intent.putExtra("remark",bean.getRemark());
                intent.putExtra("estimatePrice",bean.getEstimatePrice());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(){
        Map<String,String>params=new HashMap<>();
        // Numbers are sent as strings, e.g. pageIndex "0" and pageNum "10" for the first load.
        params.put("pageIndex",page+"");
        params.put("pageNum",pageLimit+"");
        presenter.getParams(TakeCarOrderActivity.this,ORDER_LIST_CODE,false, Contants.SERVER + "person/taxi/orders",params);
    }

    @Override
    public void onSuccess(int code, String data) {
        switch (code){
            case ORDER_LIST_CODE:
                // Page 0 replaces the list; later pages are added after the existing rows.
                if(page==0){
                    list.clear();
                }
                TakeCarOrderBean bean=new Gson().fromJson(data,TakeCarOrderBean.class);
                for(int i=0;i<bean.getData().getList().size();i++){
                    list.add(bean.getData().getList().get(i));
                }
                // Checked after merging, so an empty later page leaves earlier rows on screen.
                if(list.size()==0){
                    no_order.setVisibility(View.VISIBLE);
                    rlv.setVisibility(View.GONE);
                }else{
                    no_order.setVisibility(View.GONE);
                    rlv.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // Stops whichever indicator is active; in any other state nothing is done.
        if(refresh.getState() == RefreshState.Refreshing){
            refresh.finishRefresh();
        }else if(refresh.getState()==RefreshState.Loading){
            refresh.finishLoadMore();
        }
    }
}
