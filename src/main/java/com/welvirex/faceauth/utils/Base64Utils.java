/*
 * Wraps Commons Codec Base64 to encode a byte array as text, or a file's whole content as Base64
 * bytes; nothing here decodes.
 */
package com.welvirex.faceauth.utils;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Base64 编码：数据、文件
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeBase64String(data);
    }

    /**
     * 文件内容的 Base64（文件不存在时抛出 FileNotFoundException）
     */
    public static byte[] encodeFile(String filePath) throws Exception {
        InputStream in = new FileInputStream(filePath);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads in 8 KB chunks until read returns -1 and keeps the whole file in memory before
            // encoding, so peak memory is about the file size plus an encoded copy about four
            // thirds as large.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Returns the ASCII bytes of the Base64 text rather than a String, unlike the two
            // other methods.
            return Base64.encodeBase64(out.toByteArray());
        } finally {
            in.close();
        }
    }

    /**
     * 文件数据的 Base64 文本
     */
    public static String encodeFile(byte[] fileData) {
        return Base64.encodeBase64String(fileData);
    }
}
