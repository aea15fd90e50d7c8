/*
 * Holds the parsed response of the passed-exam course query: a total and a list of course rows
 * with an image, the pass standard and the exam score. The only writable member of a row is its
 * selection flag, which starts false unless it is set.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 已通过考试的课程（person/examSuccCourseDetail）
 */
public class PassExamBean {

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
            private int personCourseId;
            private String courseName;
            private String firstname;
            private String coursImg;
            /**
             * passStandard is an int but examScore is a string, so comparing the two means parsing
             * the score first.
             */
            private int passStandard;
            private String examScore;
            /**
             * 编辑时是否选中（本地）
             */
            private boolean flag;

            public int getPersonCourseId() {
                return personCourseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getFirstname() {
                return firstname;
            }

            public String getCoursImg() {
                return coursImg;
            }

            public int getPassStandard() {
                return passStandard;
            }

            public String getExamScore() {
                return examScore;
            }

            public boolean isFlag() {
                return flag;
            }

            /**
             * Nothing in this class clears the flag; code that reuses rows must reset it itself.
             */
            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
