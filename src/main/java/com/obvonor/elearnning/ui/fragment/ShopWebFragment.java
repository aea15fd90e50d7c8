/*
 * Builds a two-level mall menu: a horizontal category strip above a four-column grid of entries,
 * both fed from one server response. getData fills headList with categories and flattens them into
 * bodyList as full-width title rows (type 1) and entry rows (type 2), each entry tagged with its
 * category index. Tapping a category scrolls the grid to that category's first row, and scrolling
 * the grid moves the strip back to the category of the first fully visible row. Tapping an entry
 * routes on its nativeUrl, either straight to a web page or native screen, or first to the server
 * for a login URL or token.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.adapter.ShopWebBodyAdapter;
import com.obvonor.elearnning.adapter.ShopWebHeadAdapter;
import com.obvonor.elearnning.bean.ShopWebBean;
import com.obvonor.elearnning.bean.ShopWebBodyBean;
import com.obvonor.elearnning.ui.activity.RecordActivity;
import com.obvonor.elearnning.ui.activity.CreditExchangeActivity;
import com.obvonor.elearnning.ui.activity.PhoneRechargeActivity;
import com.obvonor.elearnning.ui.activity.VideoRechargeTypeActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.activity.taxi.TakeTaxiActivity;
import com.obvonor.elearnning.ui.activity.train.TrainTicketsActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.Preferences;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活商城菜单页
 */
public class ShopWebFragment extends BaseFragment {

    @BindView(R.id.head_rlv)
    RecyclerView head_rlv;
    @BindView(R.id.body_rlv)
    RecyclerView body_rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    //<editor-fold desc="声明变量">

    LinearLayoutManager headLinearLayoutManager;
    GridLayoutManager gridLayoutManager;
    ShopWebHeadAdapter headAdapter;

    ShopWebBodyAdapter bodyAdapter;


    /**
     * Categories from the last successful response; the head adapter holds this same list, so
     * getData refills it in place and only needs notifyDataSetChanged.
     */
    private List<ShopWebBean.DataBean> headList = new ArrayList<>();//二级菜单栏

    /**
     * Index of the category whose row is first fully visible in the grid, recomputed on every grid
     * scroll.
     */
    private int headPosition;
    /**
     * Flattened grid rows built by getData; body click, span and scroll handling all index into it
     * by adapter position.
     */
    private List<ShopWebBodyBean> bodyList = new ArrayList<>();//内容

    /**
     * Grid position to bring to the top; holds the target across the second scroll pass when it
     * starts off screen.
     */
    private int mToPosition;
    /**
     * Set when the target lay beyond the last visible row, so the idle scroll callback runs
     * smoothMoveToPosition once more to pin it to the top.
     */
    private boolean mShouldScroll;


    //</editor-fold>

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        super.initView();
        //<editor-fold desc="二级菜单RLV">
        headLinearLayoutManager = new LinearLayoutManager(getContext());
        headLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
        // The adapter is built on the headList reference itself, so replacing that list instead of
        // clearing it would detach the adapter from new data.
        headAdapter = new ShopWebHeadAdapter(R.layout.shop_web_head_item, headList);
        head_rlv.setLayoutManager(headLinearLayoutManager);
        head_rlv.setAdapter(headAdapter);
        //</editor-fold>

        //<editor-fold desc="内容RLV">
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        bodyAdapter = new ShopWebBodyAdapter(bodyList);
        body_rlv.setLayoutManager(gridLayoutManager);
        // The grid has 4 spans per row, so a span size of 4 gives a title its own full row, while
        // entries take 1 span and sit four to a row.
        bodyAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return spanSizeAt(position);
            }
        });//如果是类型1就占4格
        body_rlv.setAdapter(bodyAdapter);
        //</editor-fold>
    }

    /**
     * 动态设置占位，如果是一级标题占满4格
     */
    private int spanSizeAt(int position) {
        // Type 1 rows are the titles getData inserts; every other row is an entry.
        if (bodyList.get(position).getItemType() == 1)
            return 4;
        else
            return 1;
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        super.initListener();
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Counts the grid rows before the tapped category by repeating getData's
                // flattening: a title row for every category but the first, plus one row per child
                // with a non-empty nativeUrl. Example: category 0 has 3 such children and category
                // 1 has 2, one of them without a URL; tapping category 2 gives 3 + 1 + 1 = 5,
                // which is category 2's title row. If getData's rules change, this count must
                // change with them.
                mToPosition = 0;
                for (int i = 0; i < position; i++) {
                    if (i != 0)
                        mToPosition++;
                    for (ShopWebBean.DataBean.ChildListBean child : headList.get(i).getChildList()) {
                        if (!TextUtils.isEmpty(child.getNativeUrl()))//无地址的不在列表里
                            mToPosition++;
                    }
                }
                // Tapping the first category always gives 0, the top of the grid.
                smoothMoveToPosition(body_rlv, mToPosition);
            }
        });
        bodyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Title rows have no destination, so taps on them are ignored.
                if (bodyList.get(position).getItemType() == 1)//如果是标题
                    return;
                String nativeUrl = bodyList.get(position).getNativeUrl();
                if (TextUtils.isEmpty(nativeUrl))
                    return;
                Intent intent = new Intent();
                // Web entries open in WebViewActivity with the entry name as the title; the flight
                // entry first needs a token from the server, so it is opened from getAirH5Token's
                // callback.
                if (nativeUrl.startsWith("http")) {//如果是http开头，H5跳转
                    if (nativeUrl.contains("flight_service")) {//机票
                        getAirH5Token(nativeUrl, bodyList.get(position).getName());
                    } else if (nativeUrl.contains("AppShopHandler.ashx?action=ElearningLogin")) {//商城登录，带token
                        // The mall login page receives the stored session token as an extra query
                        // parameter appended with "&", so the URL must already contain a query
                        // string.
                        intent.putExtra("url", nativeUrl + "&token=" + Preferences.getToken());
                        intent.putExtra("title", bodyList.get(position).getName());
                        intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
                    } else {//其他
                        intent.putExtra("url", nativeUrl);
                        intent.putExtra("title", bodyList.get(position).getName());
                        intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
                    }
                } else if (nativeUrl.startsWith("APP://")) {//原生界面
                    if (nativeUrl.contains("CreditExchange")) {//积分兑换
                        intent.setClass(getActivity(), CreditExchangeActivity.class);
                        startActivity(intent);
                    }
                    if (nativeUrl.contains("VideoRecharge")) {//视频充值
                        intent.setClass(getActivity(), VideoRechargeTypeActivity.class);
                        startActivity(intent);
                    }
                    if (nativeUrl.contains("TakeCar")) {// 打车
                        intent.setClass(getActivity(), TakeTaxiActivity.class);
                        startActivity(intent);
                    }
                    if (nativeUrl.contains("RecordList")) {// 积分明细
                        intent.setClass(getActivity(), RecordActivity.class);
                        startActivity(intent);
                    }
                    if (nativeUrl.contains("PhoneRecharge")) {//手机充值原生界面
                        intent.setClass(getActivity(), PhoneRechargeActivity.class);
                        startActivity(intent);
                    }
                    if (nativeUrl.contains("MEITUAN_TAXI")) {//美团打车
                        // These entries have no fixed address; getUrl asks the server for a login
                        // URL using the product type and passes the last argument through to the
                        // web page as orderType.
                        getUrl("mt_car", bodyList.get(position).getName(), "1037");
                    }
                    if (nativeUrl.contains("MEITUAN_HOTEL")) {//美团酒店
                        getUrl("mt_hotel", bodyList.get(position).getName(), "1032");
                    }
                    if (nativeUrl.contains("MEITUAN_EAT")) {//美团外卖
                        getUrl("mt_waimai", bodyList.get(position).getName(), "1030");
                    }
                    if (nativeUrl.contains("MEITUAN_MOVIE")) {//猫眼电影
                        getUrl("mt_maoyan", bodyList.get(position).getName(), "1033");
                    }
                    if (nativeUrl.contains("LVMAMA")) {// 驴妈妈
                        // The address comes from the server, and the entry name is used as the
                        // page title.
                        getLvmamaUrl(bodyList.get(position).getName());
                    }
                    if (nativeUrl.contains("ERTAIN")) {// 火车票
                        startActivity(new Intent(getActivity(), TrainTicketsActivity.class));
                    }
                }

            }
        });

        // Keeps the category strip matched to the grid and finishes scrolls that
        // smoothMoveToPosition could not complete in one pass.
        body_rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the first pass stops, the target is now on screen, so the second call
                // reaches the smoothScrollBy case and pins it to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(body_rlv, mToPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on body_rlv using the GridLayoutManager set in initView; when no
                // row is fully visible the strip is left unchanged.
                int firstPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstPosition == RecyclerView.NO_POSITION) return;
                // Title rows never receive setClassifyPosition, so their value depends on the
                // default in ShopWebBodyBean.
                headPosition = bodyList.get(firstPosition).getClassifyPosition();
                head_rlv.smoothScrollToPosition(headPosition);

            }
        });
        //<editor-fold desc="监听刷新">
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
        // Load more is turned off, so pull-to-refresh is the only gesture that reloads the menu.
        refresh.setEnableLoadMore(false);
        //</editor-fold>
    }


    /**
     * Scrolls the grid so that position ends at the top, not merely into view, choosing one of
     * three cases from the first and last attached children.
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        // Layout positions of the first and last attached child views give the range of rows
        // currently on screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前,使用smoothScrollToPosition
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后，且已经显示在当前屏幕，我们可以通过调用smoothScrollBy来让对应的位置滚动到顶部
            int distance = position - firstItem;
            // distance is the target's index among the attached children, checked so getChildAt
            // cannot return null.
            if (distance >= 0 && distance < recyclerView.getChildCount()) {
                // getTop is the child's offset from the top of the RecyclerView, so scrolling by
                // that amount brings it flush with the top.
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(distance).getTop());
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通知（标记）一下，滚动结束后,再执行第二种可能的逻辑
            recyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition only brings a row below the screen into view at the bottom,
            // so the target is kept for the pass that runs when scrolling goes idle.
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    /**
     * 数据的修改加载
     */
    @Override
    protected void initData() {
        super.initData();
        // The menu request is asynchronous, so cookies are cleared before the response arrives.
        getData();
        clearWebCookies();
    }

    /**
     * 清除WebView的cookie
     */
    public void clearWebCookies() {
        // createInstance must run before CookieSyncManager.getInstance at the end of this method,
        // or getInstance has no instance to return.
        CookieSyncManager.createInstance(getActivity().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies and then all other cookies are removed, and sync flushes the change, so
        // web pages opened from this menu do not start with an old login.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 请求网络，添加数据
     */
    public void getData() {
        // The request is tagged with the activity, so OkGo can cancel it by that tag.
        OkGo.<String>get(Contants.SERVER + "mall/dict/queryMallModuleInfo")
                .tag(getActivity())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Both lists are emptied before parsing, so if rcode is not "0000" or
                            // parsing throws, the adapters are still notified and show empty
                            // lists.
                            headList.clear();
                            bodyList.clear();
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("rcode").equals("0000")) {

                                // The "data" object is turned back into a string so Gson can map
                                // it onto ShopWebBean, whose own data field holds the category
                                // list.
                                String data = jsonObject.getJSONObject("data").toString();
                                Gson gson = new Gson();
                                ShopWebBean shopWebBean = gson.fromJson(data, ShopWebBean.class);
                                for (int i = 0; i < shopWebBean.getData().size(); i++) {//二级菜单添加
                                    headList.add(shopWebBean.getData().get(i));
                                }

                                // Flattens categories into rows. Example: categories A(2 entries),
                                // B(1) give A1, A2, title B, B1, with classifyPosition 0, 0 and 1
                                // on the entries.
                                for (int i = 0; i < headList.size(); i++) {
                                    // The first category gets no title row, so the grid begins
                                    // directly with its entries.
                                    if (i != 0) {//一级标题添加，第一位不添加
                                        ShopWebBodyBean bean = new ShopWebBodyBean();
                                        bean.setItemType(1);
                                        bean.setName(headList.get(i).getName());
                                        bodyList.add(bean);
                                    }
                                    for (int j = 0; j < headList.get(i).getChildList().size(); j++) {//添加二级标题
                                        ShopWebBodyBean bodyBean = new ShopWebBodyBean();
                                        bodyBean.setItemType(2);
                                        // Children without a nativeUrl are dropped here and never
                                        // appear in the grid; the head click count depends on this
                                        // same filter.
                                        if (!TextUtils.isEmpty(headList.get(i).getChildList().get(j).getNativeUrl())) {
                                            bodyBean.setH5Url(headList.get(i).getChildList().get(j).getH5Url());
                                            bodyBean.setMallIcon(headList.get(i).getChildList().get(j).getMallIcon());
                                            bodyBean.setSecondId(headList.get(i).getChildList().get(j).getSecondId());
                                            bodyBean.setName(headList.get(i).getChildList().get(j).getName());
                                            bodyBean.setDescription(headList.get(i).getChildList().get(j).getDescription());
                                            bodyBean.setNativeUrl(headList.get(i).getChildList().get(j).getNativeUrl());
                                            bodyBean.setValue(headList.get(i).getChildList().get(j).getValue());
                                            // Records the category index on each entry so the
                                            // scroll listener can find which category to show in
                                            // the strip.
                                            bodyBean.setClassifyPosition(i);
                                            bodyList.add(bodyBean);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the views are refreshed on both success and
                        // failure.
                        headAdapter.notifyDataSetChanged();
                        bodyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or error, so the refresh spinner stops even
                        // when the request fails.
                        if (refresh.getState() == RefreshState.Refreshing) {
                            refresh.finishRefresh();
                        } else if (refresh.getState() == RefreshState.Loading) {
                            refresh.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Gets a token from the server and appends it after "?", so address X with token T becomes
     * "X?T"; the page opens only when rcode is "0000".
     */
    public void getAirH5Token(String strUrl, String name) {
        OkGo.<String>get(Contants.SERVER + "person/air/h5Token")
                .tag(getActivity())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("rcode").equals("0000")) {
                                String token = jsonObject.getString("data");
                                Intent intent = new Intent();
                                intent.putExtra("url", strUrl + "?" + token);
                                intent.putExtra("title", name);
                                intent.setClass(getActivity(), WebViewActivity.class);
                                startActivity(intent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request only shows a toast, and the page is not opened.
                        showToast("网络连接无响应");
                    }
                });

    }

    /**
     * Shows a progress dialog, asks the server for a login URL for productType, and opens it with
     * name as the title and orderType as an extra; the dialog is closed in both onSuccess and
     * onError.
     */
    public void getUrl(String productType, String name, String orderType) {
        showProgressDlg();
        OkGo.<String>get(Contants.SERVER + "person/meituan/loginUrl")
                .tag(getActivity())
                .params("productType", productType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("rcode").equals("0000")) {
                                // The address is read from data.url; if rcode is not "0000"
                                // nothing opens and the dialog is simply closed.
                                String url = jsonObject.getJSONObject("data").getString("url");
                                Intent intent = new Intent();
                                intent.putExtra("url", url);
                                intent.putExtra("title", name);
                                intent.putExtra("orderType", orderType);
                                intent.setClass(getActivity(), WebViewActivity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 获取驴妈妈
     *
     * @param title 标题
     */
    public void getLvmamaUrl(final String title) {
        // Same flow as getUrl, but with the fixed bizType "home" and no orderType extra; catching
        // Exception also covers failures from startActivity.
        showProgressDlg();
        OkGo.<String>get(Contants.SERVER + "person/lvmama/loginUrl")
                .params("bizType", "home")
                .tag(getActivity())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("rcode").equals("0000")) {
                                String url = jsonObject.getJSONObject("data").getString("url");
                                Intent intent = new Intent();
                                intent.putExtra("url", url);
                                intent.putExtra("title", title);
                                intent.setClass(getActivity(), WebViewActivity.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        closeProgressDlg();
                        super.onError(response);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds head_rlv, body_rlv and the refresh container bound above.
        return R.layout.fragment_shop_web;
    }
}
