/*
 * Shows search results with KechengAdapter's course-row binding and adds no drawing of its own.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.obvonor.elearnning.bean.SearchCourseBean;

import java.util.List;

/**
 * 搜索课程结果：与更多课程列表同一样式
 */
public class SerachCourseAdapter extends KechengAdapter {

    public SerachCourseAdapter(int layoutResId, @Nullable List<SearchCourseBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
}
