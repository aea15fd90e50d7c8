/*
 * Holds the serial number and the sAuthType string of an OCR request, stored and returned as
 * given.
 */
package com.welvirex.faceauth.bean;

/**
 * 营业执照/行驶证OCR请求数据
 */

public class BusinessOCRBean {
    private String serialNo;
    private String sAuthType;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getsAuthType() {
        return sAuthType;
    }

    public void setsAuthType(String sAuthType) {
        this.sAuthType = sAuthType;
    }
}
