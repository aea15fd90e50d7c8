package com.welvirex.faceauth.bean;

/**
 * IDCard请求数据
 */

public class IDCardBean extends RequestBaseBean {


    private String serialNo;

    public IDCardBean(String v, String t, String id) {
        super(v, t, id);
    }



    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }


}
