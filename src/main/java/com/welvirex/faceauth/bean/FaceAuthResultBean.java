/*
 * Flat string holder for a face check reply: serial numbers, two scores, a validity value, and the
 * response code and message, each with a plain getter and setter.
 */
package com.welvirex.faceauth.bean;

public class FaceAuthResultBean {
    private String reqSerialNo;
    private String paySerialNo;
    /**
     * verifyScore and hackScore are stored as strings, so any threshold test must parse them
     * first.
     */
    private String verifyScore;
    private String hackScore;
    private String validity;
    /**
     * rspCod is only stored here; deciding success from it is left to the caller.
     */
    private String rspCod;
    private String rspMsg;

    public String getVerifyScore() {
        return verifyScore;
    }

    public void setVerifyScore(String verifyScore) {
        this.verifyScore = verifyScore;
    }

    public String getHackScore() {
        return hackScore;
    }

    public void setHackScore(String hackScore) {
        this.hackScore = hackScore;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public String getPaySerialNo() {
        return paySerialNo;
    }

    public void setPaySerialNo(String paySerialNo) {
        this.paySerialNo = paySerialNo;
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


}
