/*
 * Gathers the fields of a document verification request: serial number, auth type, holder name and
 * id number, image data as a string, and the start and end of validity. All seven fields are plain
 * strings with no checks, so any format rules for the dates or the image encoding are left to the
 * code that fills them.
 */
package com.welvirex.faceauth.bean;

/**
 * 证件核验请求数据
 */

public class CardAuthBean {
    private String serialNo;
    private String authType;
    private String idNumber;
    private String imgData;
    private String name;
    private String validFrom;
    private String validEnd;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }
}
