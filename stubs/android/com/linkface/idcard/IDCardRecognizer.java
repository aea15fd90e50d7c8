/* Stand-in for the linkface SDK's IDCardRecognizer: only its recognition mode (which side of the card). */
package com.linkface.idcard;

public class IDCardRecognizer {

    public enum Mode {
        FRONT, BACK
    }
}
