/*
 * Holds the parsed contact list of the account. data holds a DataBean whose memberLinkers list has
 * one MemberLinkersBean per contact, and every value is read through getters only.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

/**
 * person/railway/passenger/queryTraveler 的应答：12306 账号下的常用联系人
 */
public class Train12306PersonBean {
    private String rcode;
    private String desc;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Wrapper for the response's data object; getMemberLinkers returns the list exactly as it was
     * parsed.
     */
    public static class DataBean {
        private List<MemberLinkersBean> memberLinkers;

        public List<MemberLinkersBean> getMemberLinkers() {
            return memberLinkers;
        }

        public static class MemberLinkersBean {
            private String passengerName;
            private String certType;
            private String certNo;
            private String passengerType;
            private String checkStatus;
            /**
             * checkStatus and canBuyNow are kept as strings as received, and nothing here
             * interprets their values.
             */
            private String canBuyNow;

            public String getPassengerName() {
                return passengerName;
            }

            public String getCertType() {
                return certType;
            }

            public String getCertNo() {
                return certNo;
            }

            public String getPassengerType() {
                return passengerType;
            }

            public String getCheckStatus() {
                return checkStatus;
            }

            public String getCanBuyNow() {
                return canBuyNow;
            }
        }
    }
}
