/*
 * Request holder that adds a serial number to the three base values required by RequestBaseBean's
 * constructor; serialNo stays null until set.
 */
package com.welvirex.faceauth.bean;

public class BankReqBean extends RequestBaseBean {

    private String serialNo;

    public BankReqBean(String sdkVersion, String accessType, String relationId) {
        super(sdkVersion, accessType, relationId);
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
