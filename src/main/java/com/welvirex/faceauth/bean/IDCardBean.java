/*
 * Request holder that adds a serial number, null until set, to the three base values that
 * RequestBaseBean's constructor requires.
 */
package com.welvirex.faceauth.bean;

/**
 * IDCard请求数据
 */

public class IDCardBean extends RequestBaseBean {


    private String serialNo;

    public IDCardBean(String sdkVersion, String accessType, String relationId) {
        super(sdkVersion, accessType, relationId);
    }



    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }


}
