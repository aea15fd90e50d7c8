/*
 * Shows a list of live sessions fetched from the server and opens the tapped session's URL in
 * WebViewActivity. initData and each pull-to-refresh call getData, whose reply replaces the whole
 * list backing the adapter; onComplete then ends the refresh animation if one is running. The
 * adapter is built on the same list instance, so clearing and refilling it followed by
 * notifyDataSetChanged is what updates the screen.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.LiveListAdapter;
import com.obvonor.elearnning.bean.LiveListBean;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播列表：点击一行在网页中打开直播地址
 */
public class LiveListActivity extends BaseActivity implements Impl {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    private Presenter presenter;
    private LiveListAdapter adapter;
    /**
     * The adapter is built on this instance, and onSuccess refills it in place rather than
     * assigning a new list.
     */
    private List<LiveListBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "直播");
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new LiveListAdapter(R.layout.live_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        // getData sends no paging parameters, so only pull-to-refresh is enabled and load-more is
        // turned off.
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    public void getData() {
        // The code 200 tags this request's reply in onSuccess and onComplete; the parameter map is
        // empty.
        presenter.getParams(this, 200, true, Contants.SERVER + "person/queryLiveList", new HashMap<>());
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(LiveListActivity.this, WebViewActivity.class);
                // position indexes list directly, which lines up with the rows because the adapter
                // shows this same list in the same order.
                intent.putExtra("url", list.get(position).getLiveUrl());
                intent.putExtra("title", list.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(int code, String json) {
        LiveListBean bean = new Gson().fromJson(json, LiveListBean.class);
        // Clearing first means a refresh replaces the rows rather than appending to them.
        list.clear();
        list.addAll(bean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int code) {
        // The first load from initData is not a pull, so the state check limits finishRefresh to
        // refreshes the user started.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        }
    }
}
