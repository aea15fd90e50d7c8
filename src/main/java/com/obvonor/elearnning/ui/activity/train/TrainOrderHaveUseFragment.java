/*
 * Shows a paged list of train orders in a RecyclerView with pull-to-refresh and load-more.
 * initView creates the presenter, attaches this fragment to it and builds the adapter over the
 * shared list field; initListener then uses that adapter, so it needs initView to have run first.
 * getList sends the current page to the order-list endpoint, and the Impl callbacks apply the
 * result: onSuccess replaces or extends the list, and onComplete stops whichever refresh indicator
 * is running. Tapping an order opens TrainOrderDetailsActivity for result, and returning from it
 * reloads from the first page.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.SpaceItemDecoration;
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

public class TrainOrderHaveUseFragment extends BaseFragment implements Impl {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private TrainOrderListAdapter adapter;
    /**
     * The adapter was built over this list, and the fragment changes its contents and then calls
     * notifyDataSetChanged to update the view.
     */
    private List<TrainOrderListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Zero-based page index sent as pageIndex; a value of 0 also makes onSuccess clear the list
     * before adding.
     */
    int page = 0;
    int pageSize = 10;
    Presenter presenter;
    /**
     * Request code passed to the presenter; onSuccess and onComplete take a code argument but do
     * not check it.
     */
    public static final int HAVE_USE_TICKETS_CODE = 200;
    /**
     * Request code for the details screen; onActivityResult reloads on it whatever the result code
     * is.
     */
    public static final int ORDER_DETAILS_CODE = 102;


    public static TrainOrderHaveUseFragment newInstance() {
        Bundle args = new Bundle();
        TrainOrderHaveUseFragment fragment = new TrainOrderHaveUseFragment();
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
        params.put("orderState", "0");
        // Page values are sent as strings, for example page 2 with pageSize 10 sends "2" and "10".
        params.put("pageIndex", page + "");
        params.put("pageSize", pageSize + "");
        presenter.getParams(getActivity(), HAVE_USE_TICKETS_CODE, false,
                Contants.SERVER + "person/railway/order/orderList", params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 0 makes onSuccess replace the list instead of appending.
                page = 0;
                getList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops once the list holds fewer items than the pages requested so far, e.g.
                // pages 0 and 1 return 10 and 3 items (13 total): at page 1, 10 > 13 is false so
                // page 2 is requested; it returns none, and at page 2, 20 > 13 is true so loading
                // stops.
                if (page * pageSize > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    page++;
                    getList();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TrainOrderDetailsActivity.class);
                // The tapped position indexes the list directly, which relies on the adapter
                // showing the list in the same order.
                intent.putExtra("orderNo", list.get(position).getOutOrderNo());
                startActivityForResult(intent,ORDER_DETAILS_CODE);
            }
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
        // Page 0 replaces the contents; any other page appends, e.g. page 1 adds up to ten items
        // after the first ten.
        if (page == 0) {
            list.clear();
        }
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            list.add(bean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int code) {
        // Ends only the indicator that is active; after the first load from initData neither state
        // holds and nothing is ended.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
