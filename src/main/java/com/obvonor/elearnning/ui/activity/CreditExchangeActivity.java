/*
 * Lists exchangeable goods in a two-column grid with the current credit balance and lets the user
 * select one. When the password pad reports finished input, it posts the goods id and trade
 * password to the same URL the list came from. Presenter replies are told apart by GOODS_CODE and
 * PAY_CODE, and a successful exchange shows a toast and reloads the list and balance. Subclasses
 * can change the title, URL, extra parameters, validation and success text through the protected
 * hooks.
 */
package com.obvonor.elearnning.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.MallGoodsAdapter;
import com.obvonor.elearnning.bean.MallGoodsBean;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BackgroundAlpha;
import com.obvonor.elearnning.uitls.NumberFormat;
import com.obvonor.elearnning.widgets.PayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换：选择商品，输入交易密码后用积分兑换；手机充值、视频充值在此基础上多填一个充值账号
 */
public class CreditExchangeActivity extends BaseActivity implements Impl {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.balance_tv)
    TextView balance_tv;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * These request codes are passed to Presenter and switched on in onSuccess, so they must stay
     * distinct.
     */
    public final static int GOODS_CODE = 200;
    public final static int PAY_CODE = 201;

    private Presenter presenter;
    MallGoodsAdapter adapter;
    /**
     * This list is shared with the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<MallGoodsBean.DataBean.ListBean> list = new ArrayList<>();
    private PopupWindow popupWindow;

    @OnClick({R.id.exchange_tv})
    public void onViewClick(View view) {
        // The password popup opens only when checkInput passes, so pay can read the selected
        // position.
        if (checkInput()) {
            showPay();
        }
    }

    /**
     * 提交前的检查，未通过时给出提示
     */
    protected boolean checkInput() {
        // A negative selection means no goods are chosen. Overrides should call super to keep this
        // check.
        if (adapter.getSelected() < 0) {
            showToast("请选择兑换的商品");
            return false;
        }
        return true;
    }

    protected String getTitleName() {
        return "积分兑换";
    }

    /**
     * 商品列表与购买的接口
     */
    protected String getUrl() {
        // Both the goods GET and the exchange POST use this URL, so overriding it changes both
        // requests.
        return Contants.SERVER + "mall/creditExchange";
    }

    /**
     * 购买时附加的参数
     */
    protected void putParams(Map<String, String> map) {
    }

    protected String getSuccessText() {
        return "兑换成功";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_exchange;
    }

    @Override
    protected void initializeToolbar() {
        super.initializeToolbar();
        // The title comes from getTitleName, so subclasses can rename the screen without
        // overriding this method.
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black, getTitleName());
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // The presenter must be attached before getData runs, because Presenter calls back into
        // this activity without a null check.
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new MallGoodsAdapter(R.layout.mall_goods_item, list);
        // Two goods per row.
        rlv.setLayoutManager(new GridLayoutManager(this, 2));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Calls setSelected through the MallGoodsAdapter field, not the callback's
                // BaseQuickAdapter parameter.
                CreditExchangeActivity.this.adapter.setSelected(position);
            }
        });
    }

    public void getData() {
        // Sends no parameters. The progress dialog is shown while the list loads.
        presenter.getParams(this, GOODS_CODE, true, getUrl(), new HashMap<String, String>());
    }

    public void pay(String tradePassword) {
        Map<String, String> map = new HashMap<>();
        // goodsId is put first and tradePassword last, so a putParams override can add keys or
        // replace goodsId but cannot replace the password.
        map.put("goodsId", "" + list.get(adapter.getSelected()).getGoodsId());
        putParams(map);
        map.put("tradePassword", tradePassword);
        presenter.postParams(this, PAY_CODE, true, getUrl(), map);
    }

    @Override
    public void onSuccess(int code, String response) {
        switch (code) {
            case GOODS_CODE:
                MallGoodsBean bean = new Gson().fromJson(response, MallGoodsBean.class);
                balance_tv.setText("可用积分：" + NumberFormat.keepTwo("" + bean.getData().getBalance()));
                list.clear();
                // The list is refilled in place so the adapter sees the new goods when notified.
                list.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
                break;
            case PAY_CODE:
                showToast(getSuccessText());
                // Reloads the list to show the new balance. The adapter's selection is not reset
                // here.
                getData();
                break;
        }
    }

    @Override
    public void onComplete(int code) {
    }

    private void showPay() {

        //加载显示菜单弹窗的UI文件
        View view = LayoutInflater.from(CreditExchangeActivity.this).inflate(R.layout.pay_pop_layout, null, false);
        // Builds a full-screen, focusable popup. The transparent background drawable is what lets
        // outside touches and the back key dismiss it on older Android releases.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout payLayout = (LinearLayout) view.findViewById(R.id.payView);
        ImageView backImg = (ImageView) view.findViewById(R.id.back);
        payLayout.setVisibility(View.VISIBLE);
        PayView payBord = (PayView) view.findViewById(R.id.payBord);
        // The back icon only dismisses the popup; no request is sent.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {

                // The popup is dismissed before paying so its dismiss listener restores the window
                // brightness. The pad's password is still read afterwards.
                popupWindow.dismiss();
                pay(payBord.getPassword());

            }
        });

        // The window is dimmed to half brightness before the popup shows and restored in the
        // dismiss listener, so every way of closing it (back icon, outside touch or finished
        // input) returns the window to full brightness.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //添加弹出、弹入的动画
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //将窗口背景设置为半透明
        BackgroundAlpha.setBackgroundAlpha(CreditExchangeActivity.this, 0.5f);
        //获取父类布局
        View v = LayoutInflater.from(CreditExchangeActivity.this).inflate(getLayoutId(), null, false);
        //将菜单弹窗在菜单布局底部弹出
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //弹窗消失，恢复窗口原来亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //原来的窗口背景
                BackgroundAlpha.setBackgroundAlpha(CreditExchangeActivity.this, 1.0f);
            }
        });
    }
}
