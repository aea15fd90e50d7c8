/*
 * Holds a verification reply: a response code, a message and the result string, each stored and
 * returned as given with no parsing.
 */
package com.welvirex.faceauth.bean;

/**
 * 证件核验返回数据
 */

public class CardAuthRspBean {
    private String rspCod;
    private String rspMsg;
    //核验结果
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
