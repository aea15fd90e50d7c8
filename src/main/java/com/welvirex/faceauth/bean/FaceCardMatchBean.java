/*
 * Extends RequestBaseBean with the request serial number, name and cidNo of a face comparison
 * request.
 */
package com.welvirex.faceauth.bean;

/**
 * 人脸比对请求数据
 */

public class FaceCardMatchBean extends RequestBaseBean {
    private String reqSerialNo;
    private String name;
    private String cidNo;

    /**
     * Passes the SDK version, access type and relation id to RequestBaseBean; the other three
     * fields stay null until they are set.
     */
    public FaceCardMatchBean(String sdkVersion, String accessType, String relationId) {
        super(sdkVersion, accessType, relationId);
    }

    public String getReqSerialNo() {
        return reqSerialNo;
    }

    public void setReqSerialNo(String reqSerialNo) {
        this.reqSerialNo = reqSerialNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCidNo() {
        return cidNo;
    }

    public void setCidNo(String cidNo) {
        this.cidNo = cidNo;
    }
}
