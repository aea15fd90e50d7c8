/*
 * Holds exchange or recharge options: data carries a balance and a list of goods, each with an id,
 * a name and a credit cost.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 积分兑换、视频充值、手机充值的可选项 mall/creditExchange、mall/videoRecharge、mall/phoneRecharge
 */
public class MallGoodsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * balance is a double while credits are ints; MallGoodsAdapter does not read balance.
         */
        private double balance;
        private List<ListBean> list;

        public double getBalance() {
            return balance;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * goodsId is not displayed by MallGoodsAdapter.
             */
            private int goodsId;
            private String name;
            private int credits;

            public int getGoodsId() {
                return goodsId;
            }

            public String getName() {
                return name;
            }

            public int getCredits() {
                return credits;
            }
        }
    }
}
