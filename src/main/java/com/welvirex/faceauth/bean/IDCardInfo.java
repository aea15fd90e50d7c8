/*
 * Holds what was read from an identity card: name, sex, birthday, address and id number, all as
 * plain strings.
 */
package com.welvirex.faceauth.bean;

/**
 * 身份证识别信息
 */

public class IDCardInfo {
    private String name;
    private String sex;
    //出生日期 yyyyMMdd
    private String birthday;
    private String address;
    private String idNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Stores the value as given; nothing here checks that it has the yyyyMMdd form noted on the
     * field.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
