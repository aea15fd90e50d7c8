/*
 * Represents one row of the mall list. It implements MultiItemEntity so a multi-type
 * BaseQuickAdapter can choose the row layout from getItemType. A category row carries only its
 * name. A child row copies the child fields and uses classifyPosition to point back at its
 * category row. Fields are set one at a time through setters, so a row that is never given a type
 * keeps the int default.
 */
package com.obvonor.elearnning.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 商城列表的一行：类型1为分类标题（占满一行），类型2为子项
 */
public class ShopWebBodyBean implements MultiItemEntity {
    private int itemType;
    private String name;
    private String h5Url;
    private String mallIcon;
    private int secondId;
    private String description;
    private String nativeUrl;
    private String value;
    private int classifyPosition;//所属分类的位置

    /**
     * The adapter reads this value to pick a layout, so it must be a type the adapter has
     * registered. A row whose type is never set reads 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getMallIcon() {
        return mallIcon;
    }

    public void setMallIcon(String mallIcon) {
        this.mallIcon = mallIcon;
    }

    public void setSecondId(int secondId) {
        this.secondId = secondId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getClassifyPosition() {
        return classifyPosition;
    }

    public void setClassifyPosition(int classifyPosition) {
        this.classifyPosition = classifyPosition;
    }
}
