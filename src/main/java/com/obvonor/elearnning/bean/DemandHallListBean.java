/*
 * Holds the task-hall list, in which data wraps a list of tasks, each with id, title, description,
 * pay and work days. Unlike the other list beans here, every level has setters, so the whole tree
 * can be built or replaced in code.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 任务大厅列表（person/task/queryTaskDemand）
 */
public class DemandHallListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id is not displayed by DemandHallAdapter.
             */
            private int id;
            private String title;
            private String titleDesc;
            /**
             * amount is text, not a number, and DemandHallAdapter passes it to
             * NumberFormat.keepTwo unchanged.
             */
            private String amount;
            /**
             * workDay is text as well and goes into the 工期…天 line as it stands.
             */
            private String workDay;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleDesc() {
                return titleDesc;
            }

            public void setTitleDesc(String titleDesc) {
                this.titleDesc = titleDesc;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getWorkDay() {
                return workDay;
            }

            public void setWorkDay(String workDay) {
                this.workDay = workDay;
            }
        }
    }
}
