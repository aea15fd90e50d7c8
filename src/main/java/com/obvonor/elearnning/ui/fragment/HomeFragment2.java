/*
 * Shows the home page as one RecyclerView whose HomeListAdapter draws homeList, a list of typed
 * modules. Request 200 loads modules through Gson, keeps only those getType recognises and sets
 * each item type. When request 200 completes, onComplete sends request 201, and its categories are
 * appended to the data of every "menu" module. Pull-to-refresh repeats request 200, and the search
 * icon opens SearchCourseActivity.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.HomeListAdapter;
import com.obvonor.elearnning.bean.ClassBean;
import com.obvonor.elearnning.bean.HomeBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.SearchCourseActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment2 extends BaseFragment implements Impl {

    @BindView(R.id.search_img)
    ImageView search_img;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * Wired to search_img by the binding class, which calls it with the clicked view.
     */
    @OnClick({R.id.search_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_img:
                startActivity(new Intent(getActivity(), SearchCourseActivity.class));
                break;
        }
    }

    private Presenter presenter;
    private HomeListAdapter adapter;
    private List<HomeBean.DataBeanX> list = new ArrayList<>();
    private List<ClassBean.DataBean> classList = new ArrayList<>();
    /**
     * The adapter holds this exact list from initView on, so handlers change it in place and then
     * notify instead of replacing it.
     */
    private List<HomeBean.DataBeanX> homeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_fragment2;
    }

    @Override
    protected void initBefore(View inflate) {
        super.initBefore(inflate);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new HomeListAdapter(homeList);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 首页
                presenter.getParams(getActivity(), 200, true, Contants.SERVER + "person/appModuleInfo", new HashMap<>());
            }
        });
        // Only pull-down refresh is used here.
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // 模块数据
        presenter.getParams(getActivity(), 200, true, Contants.SERVER + "person/appModuleInfo", new HashMap<>());
    }

    public void getClassification() {
        // 首页分类
        HashMap<String, String> params = new HashMap<>();
        presenter.getParams(getActivity(), 201, false, Contants.SERVER + "person/queryFirstClassification", params);
    }

    @Override
    public void onSuccess(int requestCode, String json) {

        switch (requestCode) {
            case 200:
                try {
                    // Clearing first makes a reload replace the earlier modules instead of adding
                    // to them.
                    homeList.clear();
                    Gson gson = new Gson();
                    HomeBean bean = gson.fromJson(json, HomeBean.class);
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Modules whose type maps to -1 are dropped, so the adapter only sees
                        // types it has layouts for.
                        if (getType(bean.getData().get(i).getModuleType()) != -1) {
                            homeList.add(bean.getData().get(i));
                        }
                    }
                    // A second pass sets item types; a banner at position 0 keeps type 1, and a
                    // later banner becomes 4. For example, rotation_chart, menu, rotation_chart
                    // give 1, 2, 4.
                    for (int i = 0; i < homeList.size(); i++) {
                        homeList.get(i).setItemType(getType(homeList.get(i).getModuleType()));
                        // 非首位的轮播图使用类型4
                        if (homeList.get(i).getItemType() == 1 && i != 0) {
                            homeList.get(i).setItemType(4);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                }
                break;
            case 201:
                Gson gson = new Gson();
                ClassBean classBean = gson.fromJson(json, ClassBean.class);
                for (int i = 0; i < classList.size(); i++) {
                    classList.add(classBean.getData().get(i));
                }
                // Each "menu" module gets one DataBean per returned category, with id and seq
                // turned into strings.
                for (int i = 0; i < homeList.size(); i++) {
                    if (homeList.get(i).getModuleType().equals("menu")) {
                        for (int j = 0; j < classBean.getData().size(); j++) {
                            HomeBean.DataBeanX.DataBean dataBean = new HomeBean.DataBeanX.DataBean();
                            dataBean.setClassificationName(classBean.getData().get(j).getClassificationName());
                            dataBean.setClassificationCode(classBean.getData().get(j).getClassificationCode());
                            dataBean.setIcon(classBean.getData().get(j).getIcon());
                            dataBean.setClassificationId(classBean.getData().get(j).getClassificationId() + "");
                            dataBean.setSeq(classBean.getData().get(j).getSeq() + "");
                            dataBean.setColorNumber(classBean.getData().get(j).getColorNumber());
                            homeList.get(i).getData().add(dataBean);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // The category request is sent only after the module request finishes, so the categories
        // land in the rebuilt homeList.
        if (requestCode == 200) {
            getClassification();
        }
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    // 判断当前的条目类型，对应不同的模块
    public int getType(String key) {
        // Maps moduleType to adapter item types: 1 banner, 2 menu, 3 course container, 5
        // first_palace, 6 url. Type 4 is set only in onSuccess for a banner that is not first, and
        // -1 marks modules to drop.
        int type = 0;
        switch (key) {
            // 轮播图
            case "rotation_chart":
                type = 1;
                break;
            // 分类菜单
            case "menu":
                type = 2;
                break;
            // 课程容器
            case "course_container":
                type = 3;
                break;
            case "first_palace":
                type = 5;
                break;
            // 网络地址
            case "url":
                type = 6;
                break;
            default:
                type = -1;
                break;
        }
        return type;
    }
}
