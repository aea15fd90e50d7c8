/*
 * Lists courses matching a keyword and classification, ten per page, with pull-to-refresh and
 * load-more. The filters are read from the Intent once. getCourseList sends them with the current
 * pageIndex, and onSuccess appends the parsed page to list, which the adapter displays directly.
 * Refresh goes back to page 0; load-more asks for the next page only when the previous page came
 * back full. onComplete stops whichever refresh or load animation is running, and tapping a row
 * opens MyCourseDetailsActivity for that course.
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
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.KechengAdapter;
import com.obvonor.elearnning.bean.CourseInfoByKeyBean;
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

public class CourseMoreActivity extends BaseActivity implements Impl {
    /**
     * Zero-based page number sent with each request; it is reset to 0 on refresh and increased
     * only by load-more.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String classificationId = "";
    private String searchStr = "";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)

    SmartRefreshLayout refresh;
    private Presenter presenter;
    KechengAdapter kechengAdapter;
    /**
     * The adapter holds this same list, so adding to or clearing it and then calling
     * notifyDataSetChanged updates the rows.
     */
    List<CourseInfoByKeyBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_more;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter = new Presenter();
        presenter.attachView(this);
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white,
                toolbar_title, R.color.black, "更多课程");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            if (getIntent() != null) {
                // When TextUtils.isEmpty reports the extra as empty, the filter stays "", so
                // getCourseList never puts null into the query.
                if (TextUtils.isEmpty(getIntent().getStringExtra("classificationId"))) {
                    classificationId = "";
                } else {
                    classificationId = getIntent().getStringExtra("classificationId");
                }
            }
            if (getIntent() != null) {
                if (TextUtils.isEmpty(getIntent().getStringExtra("searchStr"))) {
                    searchStr = "";
                } else {
                    searchStr = getIntent().getStringExtra("searchStr");
                }
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();
        kechengAdapter = new KechengAdapter(R.layout.my_course_item_layout, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(kechengAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getCourseList();

    }

    @Override
    protected void initListener() {
        super.initListener();
        kechengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, MyCourseDetailsActivity.class);
                // The id is passed as a String extra built from getCourseId.
                intent.putExtra("courseId", list.get(position).getCourseId() + "");
                mContext.startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared here and again in onSuccess for page 0, so a refresh never
                // shows old rows beside the new ones.
                pageIndex = 0;
                list.clear();
                kechengAdapter.notifyDataSetChanged();
                getCourseList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A page that came back short means there is no more data. With pageSize 10 and
                // pageIndex 0, a list of 7 gives 10 > 7, so loading stops; a list of 10 gives 10 >
                // 10, which is false, so page 1 is requested.
                if (pageSize * (pageIndex + 1) > list.size()) {

                    refresh.finishLoadMore();
                } else {
                    pageIndex++;
                    getCourseList();
                }
            }
        });
    }

    public void getCourseList() {
        Map map = new HashMap();
        map.put("keyWord", searchStr);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("classificationId", "" + classificationId);
        // Request code 200 is the case onSuccess matches.
        presenter.getParams(this, 200, false, Contants.SERVER + "person/queryCourseInfoByKeyWord", map);

    }

    @Override
    public void onSuccess(int code, String result) {
        closeProgressDlg();
        switch (code) {
            case 200:
                // Page 0 replaces the list contents; later pages are appended to it.
                if (pageIndex == 0) {
                    list.clear();
                }
                Gson gson = new Gson();
                CourseInfoByKeyBean courseInfoByKeyBean = gson.fromJson(result, CourseInfoByKeyBean.class);
                for (int i = 0; i < courseInfoByKeyBean.getData().getList().size(); i++) {
                    list.add(courseInfoByKeyBean.getData().getList().get(i));
                }
                kechengAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onComplete(int code) {
        closeProgressDlg();
        // Only the animation that is actually running is finished. An initial load is in neither
        // state and needs nothing here.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
