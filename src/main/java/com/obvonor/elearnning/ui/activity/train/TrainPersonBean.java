/*
 * Passenger record passed between screens in Intent extras. It is Serializable because
 * TrainTicketsActivity sends and receives an ArrayList of these through putSerializable and
 * getSerializableExtra.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.io.Serializable;

/**
 * 乘车人（12306 常用联系人），type 为 1 时表示已选中
 */
public class TrainPersonBean implements Serializable {
    private String passengerName;
    private String idType;
    private String idCard;
    private String passengerType;
    /**
     * type is an int that defaults to 0 for a new object, so a bean counts as unselected until
     * type is set to 1.
     */
    private int type;
    private String checkStatus;
    private String canByNow;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCanByNow() {
        return canByNow;
    }

    public void setCanByNow(String canByNow) {
        this.canByNow = canByNow;
    }
}
