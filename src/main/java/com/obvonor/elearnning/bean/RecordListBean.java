/*
 * Holds one page of account records. Each row has an amount, a balance, a description and a
 * creation time kept as unparsed text. Unlike the other list beans here, the response carries no
 * total count, so the list itself is the only measure of how many rows came back.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 账户明细 person/accountRecord：签到、购买、提现、兑换
 */
public class RecordListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private double amount;
            private double balance;
            private String desc;
            private String createTime;

            public double getAmount() {
                return amount;
            }

            public double getBalance() {
                return balance;
            }

            public String getDesc() {
                return desc;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
