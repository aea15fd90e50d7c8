/*
 * Stand-in for the linkface SDK's BankCard (a licensed camera card-scan SDK that can't be had here):
 * a scan's result; its card result holds what the scanner read of the card number.
 */
package com.linkface.ocr.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCard implements Parcelable {

    private final byte[] cardResult;

    public BankCard(byte[] cardResult) {
        this.cardResult = cardResult;
    }

    public byte[] getCardResult() {
        return cardResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(cardResult);
    }

    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel in) {
            return new BankCard(in.createByteArray());
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };
}
