package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.SpaceItemDecoration;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待出行的火车票订单（待支付、已支付未出行）
 */
public class TrainOrderWaitUseFragment extends BaseFragment implements Impl {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private TrainOrderListAdapter adapter;
    private List<TrainOrderListBean.DataBean.ListBean> list = new ArrayList<>();
    private int page = 0;
    private int pageSize = 10;
    private Presenter presenter;
    public static final int WAIT_USE_TICKETS_CODE = 201;
    public static final int ORDER_DETAILS_CODE = 101;

    public static TrainOrderWaitUseFragment newInstance() {
        Bundle args = new Bundle();
        TrainOrderWaitUseFragment fragment = new TrainOrderWaitUseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_order_have_use;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new Presenter();
        presenter.attachView(this);
        adapter = new TrainOrderListAdapter(R.layout.train_order_list_item, list);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new SpaceItemDecoration(50));
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
        getList();
    }

    public void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("orderState", "1");
        params.put("pageIndex", page + "");
        params.put("pageSize", pageSize + "");
        presenter.getParams(getActivity(), WAIT_USE_TICKETS_CODE, false,
                Contants.SERVER + "person/railway/order/orderList", params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 0;
            getList();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            if (page * pageSize > list.size()) {
                refresh.finishLoadMore();
            } else {
                page++;
                getList();
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), TrainOrderDetailsActivity.class);
            intent.putExtra("orderNo", list.get(position).getOutOrderNo());
            startActivityForResult(intent, ORDER_DETAILS_CODE);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_DETAILS_CODE) {
            page = 0;
            getList();
        }
    }

    @Override
    public void onSuccess(int code, String json) {
        TrainOrderListBean bean = new Gson().fromJson(json, TrainOrderListBean.class);
        if (page == 0) {
            list.clear();
        }
        list.addAll(bean.getData().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int code) {
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
