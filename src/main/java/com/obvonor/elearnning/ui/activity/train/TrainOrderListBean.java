/*
 * Mirrors the order-list response: data holds a DataBean whose list has one ListBean per order,
 * and each ListBean carries its passengers. TrainOrderDetailsActivity parses the detail response's
 * data directly into a ListBean with Gson, so the same field names serve both responses and must
 * match the JSON keys.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

/**
 * 火车票订单列表（person/railway/order/orderList），ListBean 也是订单详情的内容
 */
public class TrainOrderListBean {
    private String rcode;
    private String desc;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * outOrderNo is the value the detail screen shows as the order number.
             */
            private String outOrderNo;
            private String trainNo;
            private String fromStation;
            private String toStation;
            private String startDate;
            private String startTime;
            private String arriveDate;
            private String arriveTime;
            private String runTime;
            //订单状态 1待支付 2待出行 3已出行 4已取消
            private int orderStatus;
            /**
             * orderStatusName is display text shown as it is. Decisions such as showing cancel and
             * pay use the numeric orderStatus.
             */
            private String orderStatusName;
            /**
             * totalPrice and each passenger's price are doubles in 学分. The screens format them
             * with NumberFormat.keepTwo instead of showing the raw double.
             */
            private double totalPrice;
            private String createTime;
            private String contactName;
            private String contactMobile;
            /**
             * The detail screen adds these with addAll, so the detail response is expected to
             * carry the passengers array.
             */
            private List<PassengersBean> passengers;

            public String getOutOrderNo() {
                return outOrderNo;
            }

            public String getTrainNo() {
                return trainNo;
            }

            public String getFromStation() {
                return fromStation;
            }

            public String getToStation() {
                return toStation;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getArriveDate() {
                return arriveDate;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public String getRunTime() {
                return runTime;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactMobile() {
                return contactMobile;
            }

            public List<PassengersBean> getPassengers() {
                return passengers;
            }

            /**
             * One ticket within the order. The detail screen shows its seat type and seat number
             * together, along with the per-person price.
             */
            public static class PassengersBean {
                private String passengerName;
                private String certNo;
                private String seatType;
                private String seatNo;
                private double price;

                public String getPassengerName() {
                    return passengerName;
                }

                public String getCertNo() {
                    return certNo;
                }

                public String getSeatType() {
                    return seatType;
                }

                public String getSeatNo() {
                    return seatNo;
                }

                public double getPrice() {
                    return price;
                }
            }
        }
    }
}
