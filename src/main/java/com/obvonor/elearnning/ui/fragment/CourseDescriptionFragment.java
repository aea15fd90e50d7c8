/*
 * Shows a course's HTML introduction as styled text; newInstance puts the HTML into the fragment
 * arguments, and initView reads it after BaseFragment has bound the views.
 */
package com.obvonor.elearnning.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;

/**
 * 课程简介（HTML）
 */
public class CourseDescriptionFragment extends BaseFragment {

    @BindView(R.id.introduction_tv)
    TextView introduction_tv;

    public static CourseDescriptionFragment newInstance(String introduction) {
        Bundle args = new Bundle();
        args.putString("introduction", introduction);
        CourseDescriptionFragment fragment = new CourseDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_description;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments is only filled when the fragment is built through newInstance; a missing
        // key falls back to an empty string, which leaves the view empty.
        introduction_tv.setText(Html.fromHtml(getArguments().getString("introduction", "")));
    }
}
