/*
 * Holds a decrypted reply with serial numbers, a response code and message, a relation id and a
 * nested IDCardInfo, through plain getters and setters.
 */
package com.welvirex.faceauth.bean;

public class IDCardDecryptDataBean {

    private String reqSerialNo;
    private String paySerialNo;
    private String rspCod;
    private String rspMsg;
    /**
     * Same field name as the relationId that every RequestBaseBean request carries.
     */
    private String relationId;
    /**
     * The nested content is null until set, so callers must check it before reading its fields.
     */
    private IDCardInfo idCardOcrContent;

    public String getReqSerialNo() {
        return reqSerialNo;
    }

    public void setReqSerialNo(String reqSerialNo) {
        this.reqSerialNo = reqSerialNo;
    }

    public String getPaySerialNo() {
        return paySerialNo;
    }

    public void setPaySerialNo(String paySerialNo) {
        this.paySerialNo = paySerialNo;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public IDCardInfo getIdCardOcrContent() {
        return idCardOcrContent;
    }

    public void setIdCardOcrContent(IDCardInfo idCardOcrContent) {
        this.idCardOcrContent = idCardOcrContent;
    }



}
