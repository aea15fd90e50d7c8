package com.welvirex.faceauth.bean;

public class BankReqBean extends RequestBaseBean {

    private String serialNo;

    public BankReqBean(String v, String t, String id) {
        super(v, t, id);
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
