/*
 * Holds the parsed response of the required-course query: a data object wrapping a total and a
 * list of course rows. There are no setters, so instances can only be filled by something that
 * writes private fields directly, such as a reflective JSON parser.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 我的课程（person/queryRequiredCourse）
 */
public class MyCourseListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The server reports this count separately; it is not derived from the size of list.
         */
        private int total;
        /**
         * This stays null when the response has no list key, so callers should check it before
         * iterating.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int trainingPersonCourseId;
            private String courseName;
            private String firstName;
            /**
             * A double field, so a missing price reads as 0.0.
             */
            private double price;
            private String coursImg;

            public int getId() {
                return id;
            }

            public int getTrainingPersonCourseId() {
                return trainingPersonCourseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getFirstName() {
                return firstName;
            }

            public double getPrice() {
                return price;
            }

            public String getCoursImg() {
                return coursImg;
            }
        }
    }
}
