/*
 * Serializable address record passed between the taxi screens. It holds an id, name, detail text,
 * city, coordinates and a favourite flag, each with a plain getter and setter. Being Serializable
 * lets it travel whole in an Intent or Bundle extra.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import java.io.Serializable;

/**
 * 地址（搜索结果、收藏、家和公司），在打车页面之间传递
 */
public class AddressBean implements Serializable {

    private String addressId;
    private String addressName;
    private String addressDetails;
    private String city;
    /**
     * Latitude and longitude default to 0.0 when never set, and that cannot be told apart from a
     * real zero.
     */
    private double latitude;
    private double longitude;
    /** 是否已收藏 */
    private boolean collected;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
