/*
 * Holds the live-broadcast list as a flat list of entries, each with a title, cover URL, stream
 * URL and start time.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 直播列表
 */
public class LiveListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String imgUrl;
        /**
         * liveUrl is the one field that LiveListAdapter doesn't display.
         */
        private String liveUrl;
        /**
         * startTime is text and is shown exactly as received, with no parsing.
         */
        private String startTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
