/*
 * Keeps one RSA key pair, parsed once by initKey, and routes encryption, decryption and signing
 * through RSAUtils with that pair. initKey must run first: before it, both keys are null and the
 * other methods fail.
 */
package com.welvirex.faceauth.utils;

import org.apache.commons.codec.binary.Base64;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * 持有一对 RSA 密钥（initKey）：公钥加密，私钥解密、签名。
 * base64 为 true 时，输出（解密时为输入）是 Base64 文本的字节；charset 为数据的文本编码，字节按原样处理。
 */
public class RSAHelper {

    private PrivateKey privateKey;
    private PublicKey publicKey;

    public void initKey(String privateKey, String publicKey) throws Exception {
        this.privateKey = RSAUtils.getPrivateKey(privateKey);
        this.publicKey = RSAUtils.getPublicKey(publicKey);
    }

    public byte[] encryptRSA(byte[] data, boolean base64, String charset) throws Exception {
        byte[] encrypted = RSAUtils.encrypt(data, publicKey);
        // The whole ciphertext is Base64-encoded once, after RSAUtils has joined all the blocks.
        return base64 ? Base64.encodeBase64(encrypted) : encrypted;
    }

    public byte[] decryptRSA(byte[] data, boolean base64, String charset) throws Exception {
        // Decoding comes before decryption so that the block split in RSAUtils works on the raw
        // ciphertext bytes.
        return RSAUtils.decrypt(base64 ? Base64.decodeBase64(data) : data, privateKey);
    }

    public byte[] signRSA(byte[] data, boolean base64, String charset) throws Exception {
        return RSAUtils.sign(data, privateKey, base64);
    }
}
