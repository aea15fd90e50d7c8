/*
 * Hosts a tab bar over a pager with a single page, the passed-exam list, and lets outside code put
 * a count into that tab's title. titleList and fragments are handed to the adapter, so editing
 * them and calling notifyDataSetChanged updates the tab text.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试：已通过考试的课程（PassExamFragment），标题带总数
 */
public class ExamFragment extends BaseFragment {

    @BindView(R.id.exam_tab)
    TabLayout exam_tab;
    @BindView(R.id.exam_vp)
    ViewPager exam_vp;
    private ViewPagerAdapter vpAdapter;
    private ArrayList<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initView() {
        super.initView();
        titleList.add("已通过");
        fragments.add(PassExamFragment.newInstance());
        vpAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragments, titleList);
        exam_vp.setAdapter(vpAdapter);
        exam_tab.setupWithViewPager(exam_vp);
    }

    /**
     * 已通过考试的总数
     */
    public void setPassTotal(String total) {
        // Needs initView to have run, since vpAdapter is null before then; for total "3" the tab
        // reads 已通过(3).
        titleList.set(0, "已通过(" + total + ")");
        vpAdapter.notifyDataSetChanged();
    }
}
