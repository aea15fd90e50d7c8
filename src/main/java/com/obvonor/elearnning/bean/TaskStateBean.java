/*
 * Holds dictionary entries. Each entry pairs a state value with the name shown for it, and the
 * top-level data is a JSON array.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 字典项 dict/dictEntry：value 是状态值，name 是显示的名称
 */
public class TaskStateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
