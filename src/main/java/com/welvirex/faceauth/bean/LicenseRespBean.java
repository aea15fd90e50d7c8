/*
 * Decrypted license reply that XLLicenseAPI builds by parsing JSON. rspCod decides between
 * completed and failed, rspMsg goes to failed, and the whole bean goes to completed.
 */
package com.welvirex.faceauth.bean;

public class LicenseRespBean {
    /**
     * The underscore names stand as they are. The time fields and md5 are raw strings with no
     * parsing or checking here.
     */
    private String expired_time;
    private String start_time;
    private String lic_data;
    private String rspCod;
    private String rspMsg;
    private String md5;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public String getLic_data() {
        return lic_data;
    }

    public void setLic_data(String lic_data) {
        this.lic_data = lic_data;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
