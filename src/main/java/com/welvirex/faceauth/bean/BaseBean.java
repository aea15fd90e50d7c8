/*
 * Carries the fields that every request message shares: the encrypted business data, its
 * signature, and the institution and operator ids. Subclasses add image data, and each accessor
 * stores or returns its value unchanged.
 */
package com.welvirex.faceauth.bean;

/**
 * 请求报文：加密的业务参数、签名和机构号/操作员号
 */

public class BaseBean {
    private String sign;
    private String encrypt;
    private String insId;
    private String operId;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }
}
