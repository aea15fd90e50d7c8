/*
 * Hosts two order tabs in a ViewPager linked to a TabLayout. initView fills fragmentList with the
 * waiting-order fragment then the used-order fragment, fills titleList with the matching titles,
 * and hands both to MAdapter, which serves the fragments and titles by the same index. The two
 * lists must therefore stay the same length and in the same order.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class TrainOrderListActivity extends BaseActivity {

    @BindView(R.id.tl_coupon)
    TabLayout tl_coupon;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;
    MAdapter mAdapter;
    @BindView(R.id.more_tv)
    TextView more_tv;
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_order_list;
    }

    /**
     * Both views are bound to this handler, but only back_rlt has a case, and it closes the
     * screen.
     */
    @OnClick({R.id.back_rlt, R.id.more_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_rlt:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The size checks keep a repeated initView from adding the fragments and titles a second
        // time.
        if (fragmentList.size() == 0) {
            fragmentList.add(TrainOrderWaitUseFragment.newInstance());
            fragmentList.add(TrainOrderHaveUseFragment.newInstance());
        }
        if (titleList.size() == 0) {
            titleList.add("待出行");
            titleList.add("已使用");
        }
        mAdapter = new MAdapter(getSupportFragmentManager());
        vp_coupon.setAdapter(mAdapter);
        tl_coupon.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so the
        // adapter must be set on the pager first.
        tl_coupon.setupWithViewPager(vp_coupon);
    }

    /**
     * Serves pages from the activity's lists: getItem and getPageTitle index them directly, and
     * getCount is the fragment count.
     */
    private class MAdapter extends FragmentPagerAdapter {

        public MAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
