/*
 * Shows a paged, vertically scrolling list of course classifications for one app module, fetched
 * from person/queryManyAppModuleInfo. The base activity's hooks set things up in turn: initBefore
 * creates the presenter, reads the module id and sets the title, initView wires the adapter to the
 * shared list, initData sends the first request, and initListener adds pull-to-refresh and
 * load-more. Each response is appended to the shared list in onSuccess, and onComplete ends
 * whichever refresh or load-more animation is running. Tapping a row opens CourseMoreActivity with
 * that row's fields.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.HomeMoreListAdapter;
import com.obvonor.elearnning.bean.HomeMoreListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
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

public class HomeMoreListActivity extends BaseActivity implements Impl {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created and attached in initBefore; getData depends on it, so initBefore must run before
     * initData.
     */
    private Presenter presenter;
    /**
     * Zero-based page index sent as pageIndex; reset to 0 on refresh and advanced only when the
     * last page came back full.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private String titleName;
    private String appModuleId;
    private HomeMoreListAdapter adapter;
    /**
     * Backing list shared by reference with the adapter, so changes here show after
     * notifyDataSetChanged; items from every loaded page pile up in it.
     */
    private List<HomeMoreListBean.DataBean.ListBean> list=new ArrayList<>();

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        appModuleId = getIntent().getStringExtra("appModuleId");
        // Falls back to the fixed title when the extra is missing, empty, or the literal text
        // null.
        if (TextUtils.isEmpty(getIntent().getStringExtra("titleName")) || getIntent().getStringExtra("titleName").equals("null")) {
            titleName = "热门课程";
        } else {
            titleName = getIntent().getStringExtra("titleName");
        }
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, titleName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap while isFastClick reports true.
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new HomeMoreListAdapter(R.layout.new_home_course_hot_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(HomeMoreListActivity.this));
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent=new Intent();
                // Numeric fields are turned into strings with "" + value, so the receiving screen
                // must read them with getStringExtra rather than getIntExtra.
                intent.putExtra("classificationId",""+list.get(position).getClassficationId());
                intent.putExtra("courseImg",list.get(position).getIconFileUrl());
                intent.putExtra("courseName",list.get(position).getClassificationName());
                intent.putExtra("courseCount",""+list.get(position).getCourseCount());
                intent.setClass(HomeMoreListActivity.this,CourseMoreActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        // Concatenation sends the text null when the appModuleId extra was absent.
        map.put("appModuleId", appModuleId + "");
        map.put("pageIndex", pageNum + "");
        map.put("pageSize", pageSize + "");
        // Request code 200 comes back as the type in onSuccess and onComplete; this screen issues
        // one kind of request and does not check it.
        presenter.getParams(this, 200, true, Contants.SERVER + "person/queryManyAppModuleInfo", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 0 and empties the list first; otherwise the re-fetched
                // first page would be appended after the old items.
                pageNum = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A page counts as full when the list holds pageSize*(pageNum+1) items. With
                // pageNum 0 and 10 items, 10 > 10 is false, so page 1 is requested. With 7 items,
                // 10 > 7 is true, so load-more just stops.
                if (pageSize*(pageNum+1)>list.size()){
                    refresh.finishLoadMore();
                }else {
                    pageNum++;
                    getData();
                }
            }
        });
    }

    @Override
    public void onSuccess(int type, String json) {
        //获取热门课程列表
        HomeMoreListBean homeMoreListBean = new Gson().fromJson(json, HomeMoreListBean.class);
        // Items are only appended, never replaced, so a refresh depends on the list having been
        // cleared beforehand.
        for (int i = 0; i < homeMoreListBean.getData().getList().size(); i++) {
            list.add(homeMoreListBean.getData().getList().get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int type) {
        // Only the animation actually in progress is finished; the first load from initData is in
        // neither state, so nothing is called then.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more_list;
    }
}
