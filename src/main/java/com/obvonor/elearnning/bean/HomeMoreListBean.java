/*
 * Holds one page of all classifications for a home module: total counts every match while list
 * holds this page. Each item reuses NewHomeCourseBean's fields, so HomeMoreListAdapter binds it
 * like a home course-container entry.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 首页模块的全部分类（更多，分页）
 */
public class HomeMoreListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 与首页课程容器里的分类相同
         */
        public static class ListBean extends NewHomeCourseBean {
        }
    }
}
