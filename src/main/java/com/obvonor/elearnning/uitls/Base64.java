/*
 * Offers one shared, stateless encoder whose encodeToString passes the work to the platform Base64
 * codec.
 */
package com.obvonor.elearnning.uitls;

/**
 * java.util.Base64 的写法，低版本系统也能用
 */
public class Base64 {

    private static final Encoder ENCODER = new Encoder();

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static class Encoder {

        public String encodeToString(byte[] src) {
            // NO_WRAP keeps the output on one line, with no line breaks.
            return android.util.Base64.encodeToString(src, android.util.Base64.NO_WRAP);
        }
    }
}
