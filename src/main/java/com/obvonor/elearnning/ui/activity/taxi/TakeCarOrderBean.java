/*
 * Gson model for the ride order list response: data holds a total and a list of orders, and each
 * order carries route, time, state, amounts, passenger, supplier and driver fields as strings.
 * TakeCarOrderListAdapter shows a subset of these fields on each row.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import java.util.List;

/**
 * 约车订单 person/taxi/orders
 */
public class TakeCarOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order with getters only, so Gson fills it through its fields; any field absent from
         * the JSON stays null.
         */
        public static class ListBean {
            private String orderNo;
            /**
             * Shown as received; no date parsing happens here.
             */
            private String appTime;
            private String startName;
            private String endName;
            private String stateName;
            /**
             * An amount kept as a string; TakeCarOrderListAdapter appends a unit suffix to it
             * without parsing it.
             */
            private String transferScore;
            /**
             * Also a string, so no arithmetic is done on it.
             */
            private String estimatePrice;
            private String passengerName;
            private String passengerPhone;
            private String supplierName;
            private String driverName;
            private String driverCarType;
            private String driverCarColor;
            private String driverCard;
            /**
             * Presumably an image location, although this class never interprets it.
             */
            private String driverAvatar;
            private String driverPhone;
            private String remark;

            public String getOrderNo() {
                return orderNo;
            }

            public String getAppTime() {
                return appTime;
            }

            public String getStartName() {
                return startName;
            }

            public String getEndName() {
                return endName;
            }

            public String getStateName() {
                return stateName;
            }

            public String getTransferScore() {
                return transferScore;
            }

            public String getEstimatePrice() {
                return estimatePrice;
            }

            public String getPassengerName() {
                return passengerName;
            }

            public String getPassengerPhone() {
                return passengerPhone;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getDriverCarType() {
                return driverCarType;
            }

            public String getDriverCarColor() {
                return driverCarColor;
            }

            public String getDriverCard() {
                return driverCard;
            }

            public String getDriverAvatar() {
                return driverAvatar;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
