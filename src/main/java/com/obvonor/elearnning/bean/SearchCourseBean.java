package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 首页搜索的课程（分页）
 */
public class SearchCourseBean {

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
            private int courseId;
            private String courseName;
            private String firstName;
            private double price;
            private String courseImgUrl;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getCourseImgUrl() {
                return courseImgUrl;
            }

            public void setCourseImgUrl(String courseImgUrl) {
                this.courseImgUrl = courseImgUrl;
            }
        }
    }
}
