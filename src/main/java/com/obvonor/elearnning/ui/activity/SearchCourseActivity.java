/*
 * Runs a paged course search: text typed into search_edt is debounced through a Handler, then sent
 * with pageIndex and pageSize to the presenter, and the parsed results fill the list behind
 * SerachCourseAdapter. pageIndex ties the steps together: text changes and pull-to-refresh reset
 * it to 0, load-more raises it, and onSuccess clears the list only when it is 0 before appending
 * the page. onComplete ends whichever refresh or load animation is running. initListener uses
 * adapter, so it relies on initView having run first.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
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
import com.obvonor.elearnning.adapter.SerachCourseAdapter;
import com.obvonor.elearnning.bean.SearchCourseBean;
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

public class SearchCourseActivity extends BaseActivity implements Impl {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_edt)
    EditText search_edt;
    @BindView(R.id.clear_rlt)
    RelativeLayout clear_rlt;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    private SerachCourseAdapter adapter;

    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Shared by reference with the adapter, so onSuccess changes it in place and then calls
     * notifyDataSetChanged instead of handing over a new list.
     */
    private List<SearchCourseBean.DataBean.ListBean> list = new ArrayList<>();

    private Presenter presenter;

    /**
     * Request code sent with every search; onSuccess does not check it, so any success delivered
     * here is parsed as a search page.
     */
    public static final int DATA_CODE = 200;

    @OnClick({R.id.clear_rlt, R.id.cancel_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.clear_rlt: {
                // Emptying the text fires afterTextChanged, which hides this button and schedules
                // a search that getData then skips for the empty key.
                search_edt.setText("");
                break;
            }
            case R.id.cancel_tv: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // The presenter is set up before the view is built; getData later hands this activity to
        // it along with DATA_CODE.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter gets the same list instance that onSuccess fills.
        adapter = new SerachCourseAdapter(R.layout.course_list_item, list);
        rlv.setLayoutManager(new LinearLayoutManager(SearchCourseActivity.this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;
    /**
     * A Handler with no explicit Looper uses the thread that creates the activity, so the delayed
     * RC_SEARCH message runs getData on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH: {
                    getData();
                    break;
                }
            }

        }
    };

    /**
     * Debounces searches: any pending RC_SEARCH is dropped and a new one is posted INTERVAL ms
     * ahead, so only a 300 ms pause in typing sends a request. Typing three letters at 0, 100 and
     * 200 ms yields one search near 500 ms.
     */
    public void handle() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    //搜索网络请求
    public void getData() {
        // Every asterisk is stripped first, so "a*b" searches for "ab" and a query made only of
        // asterisks counts as empty.
        String key = search_edt.getText().toString().replaceAll("\\*", "");
        if (key.length() ==0){
            // An empty query returns without a request and without clearing the list, so old
            // results stay visible after the text is cleared; a pull it came from ends here.
            onComplete(DATA_CODE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("courseName", key);
        // Paging values are sent as decimal strings, with pageIndex counting from 0.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        presenter.getParams(this, DATA_CODE, true, Contants.SERVER + "person/queryHomeCourseInfo", params);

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
                if (s.length() != 0) {
                    clear_rlt.setVisibility(View.VISIBLE);
                } else {
                    clear_rlt.setVisibility(View.INVISIBLE);
                }
                // A new query restarts at page 0 so onSuccess replaces the list instead of
                // appending to the old results.
                pageIndex = 0;
                handle();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh skips the debounce and asks for page 0 at once.
                pageIndex = 0;
                getData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fewer items than the pages requested so far means the last page came back short,
                // so no request is made. With pageSize 10 and pageIndex 0, a list of 7 gives 10 >
                // 7 and stops; a list of 10 gives 10 > 10 false, so page 1 is fetched.
                if ((pageIndex + 1) * pageSize > list.size()) {
                    refresh.finishLoadMore();//没有更多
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
                intent.setClass(SearchCourseActivity.this, MyCourseDetailsActivity.class);
                // The course id goes into the extra as a string, built by concatenation.
                intent.putExtra("courseId", list.get(position).getCourseId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(int code, String result) {
        // Only page 0 clears the list; later pages append, keeping earlier pages on screen.
        if (pageIndex == 0) {
            list.clear();
        }
        SearchCourseBean bean = new Gson().fromJson(result, SearchCourseBean.class);

        // Items of data.list are appended in the order the response gives them.
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            list.add(bean.getData().getList().get(i));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int code) {
        // Checks the layout state so it only ends an animation the user started; a search
        // triggered by typing leaves both states untouched.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }
}
