/*
 * Gson model for the stored-address response: a data list whose entries hold an id, title,
 * address, type, city name, coordinates as strings and a collected flag. ChooseCarAddressActivity
 * turns the home and company entries into AddressBean, and MyCollectAddressAdapter displays the
 * entries directly.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import java.util.List;

/**
 * 收藏的地址 person/taxi/queryTaxiAddress
 */
public class CollectAddressBean {

    /**
     * Null when the response has no data field; getHomeCompany checks for this before reading it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String addressId;
        private String addressTitle;
        private String address;
        /** home 家，company 公司，other 其他收藏 */
        private String addressType;
        private String cityName;
        /**
         * Coordinates are kept as text; ChooseCarAddressActivity converts them with
         * Double.parseDouble.
         */
        private String lat;
        private String lng;
        private boolean collected;

        public String getAddressId() {
            return addressId;
        }

        public String getAddressTitle() {
            return addressTitle;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressType() {
            return addressType;
        }

        public String getCityName() {
            return cityName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }
    }
}
