/*
 * Stand-in for the linkface SDK's IDCard (one scanned side of an ID card). getCardResult() is the card data
 * the scan read, which the app hands to its backend to decode: here UTF-8 JSON with "side" ("front" or "back")
 * and the side's fields (front: name, idCardNo; back: authority, validDate).
 */
package com.linkface.ocr.idcard;

public class IDCard {

    private final byte[] cardResult;

    public IDCard(byte[] cardResult) {
        this.cardResult = cardResult;
    }

    public byte[] getCardResult() {
        return cardResult;
    }
}
