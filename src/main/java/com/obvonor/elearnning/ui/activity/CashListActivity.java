/*
 * Lists the user's withdrawal records page by page in a pull-to-refresh list. Each load first
 * fetches the WITHDRAW_STATE dictionary. Only when that request succeeds is the first page of
 * records requested, and each record's state value is swapped for its dictionary name before it
 * joins the list that backs the adapter. The presenter reports results through onSuccess and
 * onComplete, keyed by request code, and onComplete stops whichever refresh animation is running.
 * Pull-to-refresh restarts the whole sequence, while load-more asks for the next page only when
 * the previous page came back full.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.CashListAdapter;
import com.obvonor.elearnning.bean.CashListBean;
import com.obvonor.elearnning.bean.TaskStateBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;
import com.obvonor.elearnning.uitls.Preferences;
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

public class CashListActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private Presenter presenter;
    /**
     * Request codes passed to the presenter and handed back in onSuccess and onComplete to tell
     * the two responses apart.
     */
    public static final int CASH_LIST_CODE = 200;
    public static final int STATE_CODE = 201;
    private List<CashListBean.DataBean.ListBean> list = new ArrayList<>();
    private List<TaskStateBean.DataBean> stateList = new ArrayList<>();
    private CashListAdapter adapter;
    /**
     * Zero-based page index sent as pageIndex; it is reset to 0 whenever the list is reloaded.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_list;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, "提现记录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                finish();
            }
        });
        presenter = new Presenter();
        // Registers this activity as the receiver of the presenter's onSuccess and onComplete
        // callbacks.
        presenter.attachView(this);

    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter shares the list instance, so adding to or clearing list followed by
        // notifyDataSetChanged is what updates the screen.
        adapter = new CashListAdapter(R.layout.collection_records_list_item, list);
        adapter.openLoadAnimation(2);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.addItemDecoration(new BottomSpaceItemDecoration(10));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loading starts with the state dictionary; the records are requested from onSuccess once
        // the states are known.
        getState();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("personId", Preferences.getPersonId() + "");
        map.put("pageIndex", pageNum + "");
        map.put("pageSize", pageSize + "");
        presenter.getParams(this, CASH_LIST_CODE, true, Contants.SERVER + "person/withDrawPersonList", map);
    }

    public void getState() {
        Map<String, String> map = new HashMap<>();
        map.put("dictTypeId", "WITHDRAW_STATE");
        presenter.getParams(this, STATE_CODE, false, Contants.SERVER + "dict/dictEntry", map);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                // Reloads the states rather than the records directly, so the first page is
                // fetched again from the STATE_CODE branch.
                getState();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {


                // A full page means more may exist: with pageSize 10 and pageNum 0, a list of 10
                // gives 10 > 10 false and page 1 is requested, while a list of 7 gives 10 > 7 and
                // loading just stops.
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
        CashListBean bean;
        TaskStateBean stateBean;
        switch (code) {
            case CASH_LIST_CODE:
                bean = new Gson().fromJson(json, CashListBean.class);
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    CashListBean.DataBean.ListBean item = bean.getData().getList().get(i);
                    // Replaces the raw state value with its display name before the record is
                    // shown.
                    item.setState(getStateName(item.getState()));
                    list.add(item);
                }
                adapter.notifyDataSetChanged();
                break;
            case STATE_CODE:
                stateBean = new Gson().fromJson(json, TaskStateBean.class);
                for (int i = 0; i < stateBean.getData().size(); i++) {
                    stateList.add(stateBean.getData().get(i));
                }
                // Resets paging so the first page is loaded now that state names are available for
                // translation.
                pageNum = 0;
                list.clear();
                getData();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
        // Stops only the animation that is running; if neither refresh nor load-more is active,
        // nothing happens.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    /**
     * Returns the name of the first dictionary entry whose value equals state, or state unchanged
     * when no entry matches.
     */
    public String getStateName(String state) {
        for (int i = 0; i < stateList.size(); i++) {
            stateList.get(i).getValue();
            if (stateList.get(i).getValue().equals(state)) {
                state = stateList.get(i).getName();
                break;
            }
        }
        return state;
    }
}
