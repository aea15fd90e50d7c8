/*
 * Builds the home page at runtime from a module list that the presenter fetches with request code
 * 200. onSuccess parses the "data" array, and dealModule inflates one section per entry (banner,
 * category grid or course list) and appends it to home_llt in server order. A "menu" module
 * creates classAdapter over the shared classList and sends request 201, whose response refills
 * that list. Pull-to-refresh repeats request 200, and onComplete closes the refresh indicator
 * after either request. The presenter and inflater created in initBefore are used by every later
 * request and inflation.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.ClassAdapter;
import com.obvonor.elearnning.adapter.NewHomeCourseAdapter;
import com.obvonor.elearnning.bean.ClassBean;
import com.obvonor.elearnning.bean.NewHomeCourseBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.CourseMoreActivity;
import com.obvonor.elearnning.ui.activity.HomeMoreListActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.GlideImageLoader;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Impl so the presenter can report each response back through onSuccess and onComplete,
 * told apart by the request code given to getParams.
 */
public class HomeFragment1 extends BaseFragment implements Impl {

    @BindView(R.id.home_llt)
    LinearLayout home_llt;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private Presenter presenter;
    private View view;
    /**
     * Created in initBefore from the host activity and used by dealModule to inflate every section
     * layout.
     */
    LayoutInflater inflater;

    /**
     * Stays null until a "menu" module is handled; it renders classList, so the 201 handler only
     * has to refill that list and notify it.
     */
    private ClassAdapter classAdapter;

    /**
     * One list object shared by classAdapter, the 201 handler and the grid click listener, which
     * reads the tapped entry by position; it is refilled in place and never replaced.
     */
    private List<ClassBean.DataBean> classList = new ArrayList<>();

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static HomeFragment1 newInstance() {
        Bundle args = new Bundle();
        HomeFragment1 fragment = new HomeFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment1;
    }

    @Override
    protected void initBefore(View inflate) {
        super.initBefore(inflate);
        presenter = new Presenter();
        // Attaching this fragment makes the presenter deliver results to its Impl callbacks.
        presenter.attachView(this);
        view = inflate;
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    protected void initView() {
        super.initView();
        // A pull reloads the whole module list with code 200; the 200 handler clears home_llt
        // first, so the sections are rebuilt rather than added twice.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 首页
                presenter.getParams(getActivity(), 200, true, Contants.SERVER + "person/appModuleInfo", new HashMap<>());
            }
        });
        // Only pull-down refresh is used, so the Loading branch in onComplete is not reached from
        // here.
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // 模块数据
        presenter.getParams(getActivity(), 200, true, Contants.SERVER + "person/appModuleInfo", new HashMap<>());
    }

    /**
     * Asks for the top-level categories with code 201 and empty params; dealModule calls this once
     * the grid adapter exists to receive them.
     */
    public void getClassification(){
        // 首页分类
        HashMap<String, String> params = new HashMap<>();
        presenter.getParams(getActivity(), 201, false, Contants.SERVER + "person/queryFirstClassification", params);
    }

    @Override
    public void onSuccess(int requestCode, String json) {
        switch (requestCode) {
            case 200:
                try {
                    // Clearing first makes a refresh replace the earlier sections instead of
                    // stacking a second copy below them.
                    home_llt.removeAllViews();
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Sections are appended in array order; entries whose moduleType dealModule
                    // does not know add nothing.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        dealModule(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 201:
                Gson gson = new Gson();
                ClassBean bean = gson.fromJson(json, ClassBean.class);
                // The list is cleared and then filled with every returned entry, so the same
                // adapter shows the new data after notifyDataSetChanged.
                classList.clear();
                for (int i = 0; i < bean.getData().size(); i++) {
                    classList.add(bean.getData().get(i));
                }
                classAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onComplete(int requestCode) {
        // Runs after both request codes and finishes only the indicator that is active; when
        // neither is running, nothing happens.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    /**
     * Chooses the section by moduleType; a missing key throws JSONException back to onSuccess, and
     * any other value falls through without adding a view.
     */
    public void dealModule(JSONObject object) throws JSONException {
        switch (object.getString("moduleType")) {
            // 轮播图
            case "rotation_chart":
                View bannerLlt = inflater.inflate(R.layout.home_banner_layout, null);
                LinearLayout home_banner_llt = bannerLlt.findViewById(R.id.home_banner_llt);
                setBanner(home_banner_llt, object);
                home_llt.addView(home_banner_llt);
                break;

            case "menu":
                View classLlt = inflater.inflate(R.layout.home_classify_layout, null);
                LinearLayout home_classify_llt = classLlt.findViewById(R.id.home_classify_llt);
                RecyclerView class_rlv = home_classify_llt.findViewById(R.id.class_rlv);
                classAdapter = new ClassAdapter(R.layout.class_item, classList);
                // The category grid shows five items per row.
                class_rlv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                class_rlv.setAdapter(classAdapter);
                // Sent after the adapter is bound so the 201 response has an adapter to notify.
                getClassification();
                classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        // Appending "" turns the id into a string extra for CourseMoreActivity.
                        intent.putExtra("classificationId", classList.get(position).getClassificationId() + "");
                        intent.putExtra("classificationName", classList.get(position).getClassificationName());
                        intent.setClass(getActivity(), CourseMoreActivity.class);
                        startActivity(intent);
                    }
                });
                home_llt.addView(home_classify_llt);
                break;
            // 课程容器
            case "course_container":
                View courseLlt = inflater.inflate(R.layout.home_course_layout, null);
                LinearLayout home_course_llt = courseLlt.findViewById(R.id.home_course_llt);
                setRlv(home_course_llt, object);
                home_llt.addView(home_course_llt);
                break;
        }
    }

    // 轮播图
    public void setBanner(LinearLayout banner_llt, JSONObject object) throws JSONException {
        Banner banner = banner_llt.findViewById(R.id.banner);
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> skipUrlList = new ArrayList<>();

        // Each entry adds its fileUrl and skipUrl at the same index, so a clicked position maps to
        // its own target; titles get an empty string each so all three lists stay the same length.
        JSONArray jsonArray = object.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            images.add(jsonArray.getJSONObject(i).getString("fileUrl"));
            skipUrlList.add(jsonArray.getJSONObject(i).getString("skipUrl"));
            titles.add("");
        }

        // A single image shows no indicator, and two or more show circle indicators.
        if (images.size() == 1) {
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        } else {
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(true);
        // Slides advance every 3000 ms while auto-play is on.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                // A skipUrl containing "viewCourse" opens the course list with the text after its
                // first "=" as the id; for example "…viewCourse?id=12" gives "12". Without "=",
                // indexOf returns -1 and the whole URL is passed. Any other skipUrl opens in
                // WebViewActivity.
                if (skipUrlList.get(position).contains("viewCourse")){
                    intent.setClass(getActivity(), CourseMoreActivity.class);
                    String url = skipUrlList.get(position);
                    intent.putExtra("classificationId", url.substring(url.indexOf("=") + 1));
                    startActivity(intent);
                }else {
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", skipUrlList.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    // 最新课程、热门课程
    public void setRlv(LinearLayout home_course_llt, JSONObject object) throws JSONException {
        // Every entry must have courseCount, cfId, classificationName and iconFileUrl, or
        // getString throws and the section is not added.
        List<NewHomeCourseBean> list = new ArrayList<>();
        JSONArray jsonArray = object.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            NewHomeCourseBean bean = new NewHomeCourseBean();
            bean.setCourseCount(jsonArray.getJSONObject(i).getString("courseCount"));
            bean.setClassficationId(jsonArray.getJSONObject(i).getString("cfId"));
            bean.setClassificationName(jsonArray.getJSONObject(i).getString("classificationName"));
            bean.setIconFileUrl(jsonArray.getJSONObject(i).getString("iconFileUrl"));
            list.add(bean);
        }

        RecyclerView rlv = home_course_llt.findViewById(R.id.rlv);
        final LinearLayout more_llt = home_course_llt.findViewById(R.id.more_llt);
        TextView module_title_name_tv = home_course_llt.findViewById(R.id.module_title_name_tv);
        // "four_palace" selects the recent-course layout with no "more" link; any other layoutType
        // gets the hot-course layout and a visible "more" link.
        if (object.getString("layoutType").equals("four_palace")) {
            // 最新课程
            more_llt.setVisibility(View.GONE);
            module_title_name_tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.zuixinkecheng), null, null, null);
            NewHomeCourseAdapter adapter = new NewHomeCourseAdapter(R.layout.new_home_course_recent_item, list);
            rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // With nested scrolling off, the list does not scroll on its own and moves with the
            // page around it.
            rlv.setHasFixedSize(true);
            rlv.setNestedScrollingEnabled(false);
            rlv.setAdapter(adapter);
            // The list was filled before the adapter was created, so this only forces a redraw.
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // Passes the clicked classification's id, icon, name and course count to
                    // CourseMoreActivity.
                    intent.putExtra("classificationId", list.get(position).getClassficationId());
                    intent.putExtra("courseImg", list.get(position).getIconFileUrl());
                    intent.putExtra("courseName", list.get(position).getClassificationName());
                    intent.putExtra("courseCount", list.get(position).getCourseCount());
                    intent.setClass(getActivity(), CourseMoreActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // 热门课程
            more_llt.setVisibility(View.VISIBLE);
            more_llt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HomeMoreListActivity.class);
                    try {
                        // appModuleId is read from the captured module object only at click time;
                        // if it is missing, the exception is printed and no activity starts.
                        intent.putExtra("appModuleId", object.getString("appModuleId"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            module_title_name_tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.remenkecheng), null, null, null);
            NewHomeCourseAdapter adapter = new NewHomeCourseAdapter(R.layout.new_home_course_hot_item, list);
            rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            rlv.setHasFixedSize(true);
            rlv.setNestedScrollingEnabled(false);
            rlv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("classificationId", list.get(position).getClassficationId());
                    intent.putExtra("courseImg", list.get(position).getIconFileUrl());
                    intent.putExtra("courseName", list.get(position).getClassificationName());
                    intent.putExtra("courseCount", list.get(position).getCourseCount());
                    intent.setClass(getActivity(), CourseMoreActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Applies to both branches: 4 px between the icon and the title text, which comes from the
        // module's "title".
        module_title_name_tv.setCompoundDrawablePadding(4);
        module_title_name_tv.setText(object.getString("title"));
    }
}
