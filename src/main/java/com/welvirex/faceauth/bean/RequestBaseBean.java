/*
 * Base request holder for sdkVersion, accessType and relationId. Because it has only a
 * three-argument constructor, any subclass, such as BankReqBean or IDCardBean, must pass all three
 * through super.
 */
package com.welvirex.faceauth.bean;

/**
 * 请求基本类
 */

public class RequestBaseBean {
    private String sdkVersion;
    private String accessType;
    private String relationId;

    /**
     * Values are stored exactly as given, null included.
     */
    public RequestBaseBean(String sdkVersion, String accessType, String relationId) {
        this.sdkVersion = sdkVersion;
        this.accessType = accessType;
        this.relationId = relationId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
