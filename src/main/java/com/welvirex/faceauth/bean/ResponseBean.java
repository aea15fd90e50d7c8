/*
 * Holds a server reply whose business data arrives as one encrypted string in encrypt.
 */
package com.welvirex.faceauth.bean;

/**
 * 服务器返回报文，业务数据加密在 encrypt 中
 */

public class ResponseBean {
    private String encrypt;

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }
}
