/*
 * Holds the first-level category menu as a flat list of categories, each with id, name, code, icon
 * URL, sort number and color text. ClassAdapter shows only the name and icon.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 首页分类菜单（一级分类）
 */
public class ClassBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * classificationId and seq are ints here, while the home module's classification entries
         * keep the same fields as strings, so values can't move between the two types without
         * conversion.
         */
        private int classificationId;
        private String classificationName;
        private String classificationCode;
        private String icon;
        /**
         * seq is stored as given; nothing here sorts the list by it.
         */
        private int seq;
        /**
         * colorNumber is kept as text and is not parsed into a color here.
         */
        private String colorNumber;

        public int getClassificationId() {
            return classificationId;
        }

        public void setClassificationId(int classificationId) {
            this.classificationId = classificationId;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public String getClassificationCode() {
            return classificationCode;
        }

        public void setClassificationCode(String classificationCode) {
            this.classificationCode = classificationCode;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getColorNumber() {
            return colorNumber;
        }

        public void setColorNumber(String colorNumber) {
            this.colorNumber = colorNumber;
        }
    }
}
