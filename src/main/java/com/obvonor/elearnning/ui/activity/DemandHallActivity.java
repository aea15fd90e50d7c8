/*
 * Shows a paged list of tasks from the server and lets the user open a task's details or accept
 * it, with pull-to-refresh and load-more. The presenter created in initBefore must exist before
 * getData runs, and the adapter made in initView must exist before initListener attaches its click
 * listeners. Each request carries a code, and the presenter answers through onSuccess, which
 * either appends a page to the shared list or removes an accepted row. onComplete then closes
 * whichever refresh or load-more animation is running.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.DemandHallAdapter;
import com.obvonor.elearnning.bean.DemandHallListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;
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

public class DemandHallActivity extends BaseActivity implements Impl {

    private Presenter presenter;
    /**
     * CODE tags the list query and GET_CODE tags the accept request; onSuccess switches on these
     * values to decide how to treat the response.
     */
    public static final int CODE = 200;
    public static final int GET_CODE = 201;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Zero-based page index sent as pageIndex. It is reset to 0 by refresh and incremented by
     * load-more.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private DemandHallAdapter adapter;
    /**
     * The adapter holds this same list instance, so adding or removing items followed by
     * notifyDataSetChanged updates the screen. Reassigning the field would detach the list from
     * the adapter.
     */
    private List<DemandHallListBean.DataBean.ListBean> list = new ArrayList<>();
    private String keyWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_hall;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        keyWord = getIntent().getStringExtra("index");
        // A missing "index" extra becomes an empty string, so the request map never holds a null
        // keyWord.
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        }
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "任务大厅");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                finish();
            }
        });
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new DemandHallAdapter(R.layout.demand_hall_item, list);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.addItemDecoration(new BottomSpaceItemDecoration(30));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    /**
     * Builds the query from the current pageNum, pageSize and keyWord. The response arrives in
     * onSuccess under CODE, where it is appended to list.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("keyWord", keyWord);
        presenter.getParams(this, CODE, true, Contants.SERVER + "person/task/queryTaskDemand", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()) return;
                Intent intent = new Intent(DemandHallActivity.this, DemandDetailsActivity.class);
                intent.putExtra("taskId", list.get(position).getId());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                // Only an authentication value of "S" may accept a task. Any other value shows a
                // toast, opens AuthenticationActivity and sends no request.
                if (!Preferences.getAuthentication().equals("S")) {
                    showToast("您暂未认证，请实名制认证");
                    startActivity(new Intent(DemandHallActivity.this, AuthenticationActivity.class));
                    return;
                }
                // Stores the row so onSuccess can remove it after GET_CODE succeeds. A second tap
                // before the response arrives overwrites the stored position.
                DemandHallActivity.this.itemPosition = itemPosition;
                Map<String, String> map = new HashMap<>();
                map.put("taskId", "" + list.get(itemPosition).getId());
                presenter.postParams(DemandHallActivity.this, GET_CODE, true, Contants.SERVER + "person/task/savePersonTask", map);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list and returns to the first page before fetching, so the
                // fresh page is not appended after the old rows.
                pageNum = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches only if every loaded page was full. For example, with pageSize
                // 10, pageNum 0 and 7 items, 10 > 7 stops loading. With 10 items, 10 > 10 is
                // false, so pageNum becomes 1 and page 1 is requested.
                if (pageSize * (pageNum + 1) > list.size()) {
                    refresh.finishLoadMore();
                    return;
                }
                pageNum++;
                getData();
            }
        });
    }

    /**
     * -1 means no accept request is waiting for a response.
     */
    int itemPosition = -1;

    @Override
    public void onSuccess(int code, String json) {
        switch (code) {
            case CODE:
                DemandHallListBean bean = new Gson().fromJson(json, DemandHallListBean.class);
                // Appends each returned item in order. An empty page leaves list unchanged, but
                // the adapter is still notified.
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    list.add(bean.getData().getList().get(i));
                }
                adapter.notifyDataSetChanged();
                break;
            case GET_CODE:
                showToast("接单成功");
                if (itemPosition == -1) return;
                list.remove(itemPosition);
                itemPosition = -1;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // The accept request leaves the layout in neither state, so for GET_CODE nothing is closed
        // here.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives for request code GET_CODE, shows the same toast as a successful
        // accept.
        if (requestCode == GET_CODE) {
            showToast("接单成功");
        }
    }
}
