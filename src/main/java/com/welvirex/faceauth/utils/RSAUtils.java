/*
 * Turns Base64 key text into RSA keys and runs PKCS#1 v1.5 encryption, decryption and SHA-256
 * signing over byte arrays. The String helpers parse the key again on every call and convert
 * between UTF-8 text and Base64, while RSAHelper reuses parsed keys through the package-level
 * encrypt, decrypt and sign. Both directions go through doFinal, which cuts the data into blocks
 * sized from the key modulus, because one RSA operation can only take a limited amount of data.
 */
package com.welvirex.faceauth.utils;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密、解密和签名。公钥为 X.509、私钥为 PKCS#8 格式的 Base64 文本（assets/initKey）。
 * 数据按密钥长度分段加解密。
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String SIGN_ALGORITHM = "SHA256withRSA";

    public static PublicKey getPublicKey(String publicKey) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decodeBase64(publicKey)));
    }

    public static PrivateKey getPrivateKey(String privateKey) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decodeBase64(privateKey)));
    }

    /**
     * 公钥加密
     *
     * @return 密文的 Base64 文本
     */
    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        // Uses UTF-8 for the text, as decryptByPrivateKey does, so a round trip through the two
        // returns the original string.
        return Base64.encodeBase64String(encrypt(data.getBytes("UTF-8"), getPublicKey(publicKey)));
    }

    /**
     * 私钥解密
     *
     * @param data 密文的 Base64 文本
     */
    public static String decryptByPrivateKey(String data, String privateKey) throws Exception {
        return new String(decrypt(Base64.decodeBase64(data), getPrivateKey(privateKey)), "UTF-8");
    }

    /**
     * 私钥签名
     *
     * @param base64  true 时返回签名的 Base64 文本字节，false 时返回签名本身
     * @param charset 数据的文本编码（数据已是字节，按原样签名）
     */
    public static byte[] signRSA(byte[] data, boolean base64, String charset, String privateKey) throws Exception {
        return sign(data, getPrivateKey(privateKey), base64);
    }

    /**
     * Shared by signRSA and RSAHelper; the raw signature is as long as the key modulus in bytes,
     * 256 for a 2048-bit key.
     */
    static byte[] sign(byte[] data, PrivateKey key, boolean base64) throws Exception {
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign(key);
        signature.update(data);
        byte[] signed = signature.sign();
        return base64 ? Base64.encodeBase64(signed) : signed;
    }

    static byte[] encrypt(byte[] data, Key key) throws Exception {
        // PKCS#1 v1.5 padding takes 11 bytes of each block, so a 2048-bit key leaves 256 - 11 =
        // 245 plaintext bytes per block. For example, 500 bytes become blocks of 245, 245 and 10,
        // and each block encrypts to 256 bytes, 768 bytes in all.
        return doFinal(Cipher.ENCRYPT_MODE, data, key, ((RSAKey) key).getModulus().bitLength() / 8 - 11);
    }

    static byte[] decrypt(byte[] data, Key key) throws Exception {
        // Each ciphertext block is exactly the modulus size, so the input must be the joined
        // blocks unchanged; any other length leaves a short last block that cannot decrypt.
        return doFinal(Cipher.DECRYPT_MODE, data, key, ((RSAKey) key).getModulus().bitLength() / 8);
    }

    private static byte[] doFinal(int mode, byte[] data, Key key, int block) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each doFinal call resets the cipher, so one Cipher instance serves every block; empty
        // input skips the loop and yields an empty array.
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
