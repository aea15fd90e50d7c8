/*
 * Holds the related-course list for a course's details; each item reuses the paged course item's
 * fields and getters.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 课程详情下方的相关课程（同一分类）
 */
public class AboutCourseListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 与课程列表的一项相同
     */
    public static class DataBean extends CourseInfoByKeyBean.DataBean.ListBean {
    }
}
