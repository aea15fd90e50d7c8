/*
 * Shows a searchable, paged list of the user's required courses and opens a course's details when
 * one is tapped. Typing in the search field is debounced through a Handler for 300 ms. getData
 * then posts courseName, pageIndex and pageSize to person/queryRequiredCourse through the
 * presenter. The reply returns in onSuccess under DATA_CODE and is written into the same list
 * instance the adapter displays: page 0 replaces its contents and later pages append.
 * Pull-to-refresh and text changes reset pageIndex to 0, load-more advances it, and onComplete
 * stops whichever refresh animation is running.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.MyCourseListAdapter;
import com.obvonor.elearnning.bean.MyCourseListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.MyCourseDetailsActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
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

public class MyCourseFragment extends BaseFragment implements Impl {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.clear_rlt)
    RelativeLayout clear_rlt;
    @BindView(R.id.sort_tv)
    TextView sort_tv;
    /**
     * Zero-based page number sent with each request; whenever it is 0 at reply time, onSuccess
     * clears the list before adding rows.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private Presenter presenter;
    private MyCourseListAdapter adapter;
    public static final int DATA_CODE = 200;
    /**
     * Backing list handed to the adapter by reference; it is only mutated in place, because
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<MyCourseListBean.DataBean.ListBean> list = new ArrayList<>();


    public static MyCourseFragment newInstance() {
        Bundle args = new Bundle();
        MyCourseFragment fragment = new MyCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        // The presenter must exist before initData calls getData, and attaching this fragment is
        // how onSuccess and onComplete get called back.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new MyCourseListAdapter(R.layout.course_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    public void getData() {
        // Asterisks are stripped before sending, so "ja*va" searches for "java"; an empty field
        // sends an empty courseName.
        String keyword = search_edt.getText().toString().replaceAll("\\*", "");
        Map<String, String> map = new HashMap<>();
        map.put("courseName", keyword);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        presenter.getParams(getActivity(), DATA_CODE, true, Contants.SERVER + "person/queryRequiredCourse", map);

    }

    @OnClick({R.id.clear_rlt, R.id.sort_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.clear_rlt:
                // Emptying the field fires the TextWatcher, which hides this button, resets the
                // page and schedules a fresh search.
                search_edt.setText("");
                break;
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                if (s.length() != 0) {
                    clear_rlt.setVisibility(View.VISIBLE);
                } else {
                    clear_rlt.setVisibility(View.INVISIBLE);
                }
                // Resetting makes the upcoming search replace the list instead of appending to the
                // previous results.
                pageIndex = 0;
                //输入完后延时发送handler，搜索
                handle();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page is requested only when the last one came back full: with pageSize
                // 10, pageIndex 0 and 10 rows, 10 > 10 is false, so page 1 is fetched; with 7
                // rows, 10 > 7 ends loading with no request.
                if ((pageIndex + 1) * pageSize > list.size()) {
                    refresh.finishLoadMore();
                } else {
                    pageIndex++;
                    getData();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Both ids are sent as strings by concatenating them with an empty string;
                // position indexes the same list the adapter shows.
                intent.putExtra("courseId", "" + list.get(position).getId());
                intent.putExtra("trainingPersonCourseId", "" + list.get(position).getTrainingPersonCourseId());
                intent.setClass(getActivity(), MyCourseDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;
    /**
     * Delivers the delayed RC_SEARCH message on the thread that created the fragment, where
     * getData can read the EditText.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                getData();
            }
        }
    };

    /**
     * Each call cancels any pending search and reschedules it, so typing "abc" quickly results in
     * one request 300 ms after the last key.
     */
    public void handle() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        if (requestCode == DATA_CODE) {
            // Only a page-0 reply replaces the existing rows; any other page is appended after
            // them.
            if (pageIndex == 0) {
                list.clear();
            }
            MyCourseListBean bean = new Gson().fromJson(result, MyCourseListBean.class);
            for (int i = 0; i < bean.getData().getList().size(); i++) {
                list.add(bean.getData().getList().get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // Finishes whichever animation is active; if neither refresh nor load-more is running, as
        // after a debounced search, nothing changes.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course;
    }
}
