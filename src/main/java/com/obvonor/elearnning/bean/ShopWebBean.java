/*
 * Holds the mall module response as a list of categories, each with a name and child entries. A
 * child carries an H5 URL, a native URL, a value, an icon, a description and a second-level id.
 * ShopWebBodyBean has the same child fields, so a list of categories can be flattened into title
 * rows and child rows.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 商城模块 mall/dict/queryMallModuleInfo：二级菜单（分类）及其子项
 */
public class ShopWebBean {
    /**
     * Here the top-level data is a JSON array, not an object wrapping a list as in the course
     * beans.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * This is null when a category has no childList key, so flattening code should guard
         * against it.
         */
        private List<ChildListBean> childList;

        public String getName() {
            return name;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public static class ChildListBean {
            private String h5Url;
            private String mallIcon;
            private int secondId;
            private String name;
            private String description;
            private String nativeUrl;
            private String value;

            public String getH5Url() {
                return h5Url;
            }

            public String getMallIcon() {
                return mallIcon;
            }

            public int getSecondId() {
                return secondId;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getNativeUrl() {
                return nativeUrl;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
