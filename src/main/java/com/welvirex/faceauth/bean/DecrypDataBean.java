/*
 * Flat holder of ten string fields from a decrypted reply, each with a plain getter and setter and
 * no validation.
 */
package com.welvirex.faceauth.bean;

/**
 * 人脸识别请求返回对象
 */

public class DecrypDataBean {
    private String reqSerialNo;
    private String paySerialNo;
    /**
     * score and confidence are strings, so callers must parse them before any numeric comparison;
     * a non-numeric value fails at that point, not here.
     */
    private String score;
    private String confidence;
    /**
     * Elsewhere in this package, "000000" in rspCod marks success.
     */
    private String rspCod;
    /**
     * version is a reply field, separate from the sdkVersion that RequestBaseBean sends.
     */
    private String version;
    private String rspMsg;
    /**
     * transTime and transDate are separate raw strings; nothing here parses or combines them.
     */
    private String transTime;
    private String transDate;
    private String queryStatus;

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getQueryStatus() {
        return queryStatus;
    }

    public void setQueryStatus(String queryStatus) {
        this.queryStatus = queryStatus;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getPaySerialNo() {
        return paySerialNo;
    }

    public void setPaySerialNo(String paySerialNo) {
        this.paySerialNo = paySerialNo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getReqSerialNo() {
        return reqSerialNo;
    }

    public void setReqSerialNo(String reqSerialNo) {
        this.reqSerialNo = reqSerialNo;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getConfidence() {
        return confidence;
    }

    public void setConfidence(String confidence) {
        this.confidence = confidence;
    }
}
