/*
 * Adds raw image bytes, held exactly as given, and a compressFlag string to the common request
 * fields; nothing here checks the flag's value.
 */
package com.welvirex.faceauth.bean;

/**
 * 带图片文件（Base64）的请求报文，compressFlag 标明图片是否已压缩
 */

public class BaseFileOpImageBean extends BaseBean {
    private byte[] imgStr;
    private String compressFlag;

    public byte[] getImgStr() {
        return imgStr;
    }

    public void setImgStr(byte[] imgStr) {
        this.imgStr = imgStr;
    }

    public String getCompressFlag() {
        return compressFlag;
    }

    public void setCompressFlag(String compressFlag) {
        this.compressFlag = compressFlag;
    }
}
