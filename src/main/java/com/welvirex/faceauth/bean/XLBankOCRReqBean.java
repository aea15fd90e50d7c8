/*
 * Holds the serial number and sAuthType string of a bank card OCR request, stored and returned
 * unchanged.
 */
package com.welvirex.faceauth.bean;

/**
 * 银行卡OCR请求数据
 */

public class XLBankOCRReqBean {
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
