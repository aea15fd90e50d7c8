/*
 * Shows the paged account record list in a pull-to-refresh RecyclerView. initData asks the
 * Presenter for page pageNum of size pageSize. Refresh resets to page 0, and load-more moves on
 * one page. onSuccess parses the reply with Gson, replacing the list on page 0 and appending to it
 * otherwise. onComplete stops whichever refresh or load animation is running. The adapter holds
 * the same list object, so changing list and then calling notifyDataSetChanged is what updates the
 * screen.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.RecordListAdapter;
import com.obvonor.elearnning.bean.RecordListBean;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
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
 * 账户明细（学分）：签到、购买、提现、兑换
 */
public class RecordActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Request code passed to the presenter; onSuccess matches it to pick out this reply.
     */
    public static final int RECORD_CODE = 200;
    private Presenter presenter;
    private List<RecordListBean.DataBean.ListBean> list = new ArrayList<>();
    private RecordListAdapter adapter;
    /**
     * Zero-based page index, sent as pageIndex. A value of 0 also tells onSuccess to replace the
     * rows rather than append.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "账户明细");
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new RecordListAdapter(R.layout.record_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.addItemDecoration(new BottomSpaceItemDecoration(10));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageNum + "");
        map.put("pageSize", pageSize + "");
        // onSuccess handles only the reply tagged with RECORD_CODE.
        presenter.getParams(this, RECORD_CODE, true, Contants.SERVER + "person/accountRecord", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restart from the first page. onSuccess then clears the old rows before adding
                // the new ones.
                pageNum = 0;
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fewer rows than the full pages so far would give means the last page was short,
                // so nothing more is fetched. With pageSize 10 and pageNum 1, 20 rows are
                // expected: with 17 rows, 20 > 17 and loading stops; with 20 rows, pageNum becomes
                // 2 and page 2 is requested.
                if (pageSize * (pageNum + 1) > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    pageNum++;
                    getData();
                }
            }
        });
    }

    @Override
    public void onSuccess(int code, String json) {
        if (code == RECORD_CODE) {
            RecordListBean bean = new Gson().fromJson(json, RecordListBean.class);
            // Page 0 replaces the list; any later page appends to it.
            if (pageNum == 0) {
                list.clear();
            }
            list.addAll(bean.getData().getList());
            // The adapter was built on this same list object, so notifying it is enough to redraw.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(int code) {
        // Only the state that is actually running is finished, so a refresh callback does not end
        // a load in progress and the other way round.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
