/*
 * Adds image text to the common request fields; the text can be set as a string or from bytes.
 */
package com.welvirex.faceauth.bean;

import java.nio.charset.Charset;

/**
 * 带图片（Base64）的请求报文
 */

public class BaseImageBean extends BaseBean {
    private String imgDataStr;

    public String getImgDataStr() {
        return imgDataStr;
    }

    public void setImgDataStr(String imgDataStr) {
        this.imgDataStr = imgDataStr;
    }

    /**
     * Decodes the bytes as UTF-8, which suits bytes that are already Base64 text, such as
     * Base64Utils.encodeFile output.
     */
    public void setImgDataStr(byte[] imgData) {
        this.imgDataStr = new String(imgData, Charset.forName("UTF-8"));
    }
}
