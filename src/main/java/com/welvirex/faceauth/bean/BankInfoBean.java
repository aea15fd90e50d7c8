/*
 * Holds the card number, issuing bank and card type of a recognized bank card as plain strings,
 * which the getters and setters store and return with no checks or conversion.
 */
package com.welvirex.faceauth.bean;

/**
 * 银行卡识别信息
 */

public class BankInfoBean {
    //卡号
    private String cardNumber;
    //发卡行
    private String bankName;
    //卡类型
    private String cardType;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
