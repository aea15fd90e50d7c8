/*
 * Hosts the app's five sections under a TabLayout, one Fragment per tab, and swaps them in
 * content_flt as tabs are selected. addTab appends a fragment and a tab at the same index, and the
 * selection listener uses the tab position to pick the fragment. showFragment hides the previous
 * fragment and shows or first adds the next, so each fragment is added once and kept while hidden.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.fragment.ExamFragment;
import com.obvonor.elearnning.ui.fragment.HomeFragment2;
import com.obvonor.elearnning.ui.fragment.MyCourseFragment;
import com.obvonor.elearnning.ui.fragment.MyFragment;
import com.obvonor.elearnning.ui.fragment.ShopWebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部标签切换各个模块
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    private final List<Fragment> fragments = new ArrayList<>();
    private Fragment current;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // The listener is registered before any tab exists because TabLayout selects the first tab
        // added, and that selection is what first shows the home fragment.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(fragments.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        addTab("首页", new HomeFragment2());
        addTab("课程", MyCourseFragment.newInstance());
        addTab("考试", new ExamFragment());
        addTab("商城", new ShopWebFragment());
        addTab("我的", MyFragment.newInstance());
    }

    private void addTab(String title, Fragment fragment) {
        // The fragment is stored before its tab is added, so when adding the first tab fires
        // selection, fragments already holds index 0.
        fragments.add(fragment);
        tab_layout.addTab(tab_layout.newTab().setText(title));
    }

    private void showFragment(Fragment fragment) {
        // Returns early for the fragment already on screen, so no empty transaction is committed.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content_flt, fragment);
        }
        transaction.commit();
        current = fragment;
    }
}
