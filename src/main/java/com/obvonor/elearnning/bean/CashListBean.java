/*
 * Holds a withdrawal-record response in which data wraps a list of records, each with amount,
 * bank, card number, state text and creation time. CashListAdapter reads every one of these
 * fields.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 提现记录 person/withDrawPersonList
 */
public class CashListBean {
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
            /**
             * amount is a double; CashListAdapter turns it into text before formatting it.
             */
            private double amount;
            private String bankName;
            private String bankCardNo;
            private String state;
            private String createTime;

            public double getAmount() {
                return amount;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            public String getState() {
                return state;
            }

            /**
             * state is the only field with a setter, so it is the one value callers can change on
             * an existing record.
             */
            public void setState(String state) {
                this.state = state;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
