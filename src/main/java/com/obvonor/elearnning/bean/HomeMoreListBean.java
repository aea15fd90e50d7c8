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

        public static class ListBean {
            private String classficationId;
            private String classificationName;
            private String iconFileUrl;
            private String courseCount;

            public String getClassficationId() {
                return classficationId;
            }

            public void setClassficationId(String classficationId) {
                this.classficationId = classficationId;
            }

            public String getClassificationName() {
                return classificationName;
            }

            public void setClassificationName(String classificationName) {
                this.classificationName = classificationName;
            }

            public String getIconFileUrl() {
                return iconFileUrl;
            }

            public void setIconFileUrl(String iconFileUrl) {
                this.iconFileUrl = iconFileUrl;
            }

            public String getCourseCount() {
                return courseCount;
            }

            public void setCourseCount(String courseCount) {
                this.courseCount = courseCount;
            }
        }
    }
}
