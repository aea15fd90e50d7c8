/*
 * Computes MD5 digests of strings, byte arrays or streams, either as raw 16-byte arrays or,
 * through MD5, as 32-character lowercase hex. String inputs are encoded with the platform default
 * charset before hashing.
 */
package com.welvirex.faceauth.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private static final String TAG = "MD5Util";

    public static MessageDigest getDigest(String algorithm)
            throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static byte[] md5(String data) {
        return md5(data.getBytes());
    }

    public static byte[] md5(byte[] data) {
        try {
            MessageDigest digest = getDigest("MD5");
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable, so callers get null instead of an
        // exception.
        return null;
    }

    public static byte[] md5(InputStream data) throws NoSuchAlgorithmException,
            IOException {
        MessageDigest digest = getDigest("MD5");
        digest = updateDigest(digest, data);
        return digest.digest();
    }

    private static final int STREAM_BUFFER_LENGTH = 1024;

    /**
     * Reads 1024-byte chunks until read returns -1; the stream is left open for the caller to
     * close.
     */
    public static MessageDigest updateDigest(MessageDigest digest,
                                             InputStream data) throws IOException {
        byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
        int read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);

        while (read > -1) {
            digest.update(buffer, 0, read);
            read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);
        }
        return digest;
    }

    public static String MD5(String sourceStr) {
        String result = "";
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceStr.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Bytes are signed, so adding 256 maps -1 to 255 (hex ff). Values below 16 get a
                // leading 0, so 10 becomes 0a and every byte yields exactly two characters.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        // Returns an empty string when MD5 is unavailable.
        return result;
    }
}
