/*
 * Holds the task type dictionary as a list of value and name pairs. TaskStateBean has the same
 * shape, but this class has setters at both levels, so code can build entries or replace the whole
 * list directly.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 任务类型字典（dict/dictEntryDeep，dictTypeId=taskType）
 */
public class TaskTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
