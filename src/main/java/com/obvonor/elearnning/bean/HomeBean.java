/*
 * Holds the home screen as a list of modules. Each module is a DataBeanX carrying its type,
 * layout, title, images, jump settings and a nested list of entries. DataBeanX implements
 * MultiItemEntity, so a multi-item adapter can choose a layout per module from getItemType. The
 * nested DataBean gathers the fields of every kind of entry in one class, so a given entry may
 * leave many of them null. HomeClassAdapter and HomeListAdapter2 bind these entries.
 */
package com.obvonor.elearnning.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页模块：轮播图、分类菜单、课程容器、活动、网络地址
 */
public class HomeBean {

    /**
     * data is the ordered list of modules, and each module carries its own nested data list.
     */
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX implements MultiItemEntity {
        private int appModuleId;
        /**
         * moduleType and layoutType are plain strings; nothing here maps them to an item type.
         */
        private String moduleType;
        private String layoutType;
        private String title;
        /**
         * imgFiles is a single string, separate from the fileUrl held by each entry.
         */
        private String imgFiles;
        /**
         * jumpType and clickUrl are stored as text with no checks here.
         */
        private String jumpType;
        private String clickUrl;
        private List<DataBean> data;
        /**
         * itemType is what getItemType hands to a multi-item adapter. It stays 0 unless
         * setItemType is called, because nothing in this class derives it from moduleType or
         * layoutType.
         */
        private int itemType;

        public int getAppModuleId() {
            return appModuleId;
        }

        public void setAppModuleId(int appModuleId) {
            this.appModuleId = appModuleId;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public String getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(String layoutType) {
            this.layoutType = layoutType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgFiles() {
            return imgFiles;
        }

        public void setImgFiles(String imgFiles) {
            this.imgFiles = imgFiles;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Every field is a String, including ids, sort numbers and counts. Numeric use therefore
         * needs parsing, and the caller must handle a null or non-numeric value.
         */
        public static class DataBean {
            private String fileUrl;
            private String skipUrl;
            private String classificationId;
            private String classificationName;
            private String classificationCode;
            private String icon;
            private String seq;
            private String colorNumber;
            private String cfId;
            /**
             * iconFileUrl is the cover that HomeListAdapter2 loads, while icon is the one
             * HomeClassAdapter loads; the two are separate fields and may differ.
             */
            private String iconFileUrl;
            /**
             * courseCount goes into the 共…门课程 line as text, so a missing count shows as null
             * there.
             */
            private String courseCount;

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getSkipUrl() {
                return skipUrl;
            }

            public void setSkipUrl(String skipUrl) {
                this.skipUrl = skipUrl;
            }

            public String getClassificationId() {
                return classificationId;
            }

            public void setClassificationId(String classificationId) {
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

            public String getSeq() {
                return seq;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public String getColorNumber() {
                return colorNumber;
            }

            public void setColorNumber(String colorNumber) {
                this.colorNumber = colorNumber;
            }

            public String getCfId() {
                return cfId;
            }

            public void setCfId(String cfId) {
                this.cfId = cfId;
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
