/*
 * Base64-encodes bytes into a single-line string through the shared encoder.
 */
package com.obvonor.elearnning.uitls;

public class Base64Utils {

    /**
     * Base64 编码
     */
    public static String encodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
