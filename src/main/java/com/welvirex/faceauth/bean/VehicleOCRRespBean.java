/*
 * Holds only the result code string of an OCR reply, unparsed.
 */
package com.welvirex.faceauth.bean;

/**
 * OCR返回数据（结果码）
 */

public class VehicleOCRRespBean {
    private String rspCod;

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }
}
