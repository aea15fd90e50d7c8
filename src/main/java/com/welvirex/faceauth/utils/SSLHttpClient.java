/*
 * Builds a new DefaultHttpClient on each call, with 30-second connect and read timeouts.
 */
package com.welvirex.faceauth.utils;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * 访问 http 与 https 服务的 HttpClient（https 使用系统信任的证书）
 */
public class SSLHttpClient {

    /**
     * In milliseconds, used both as the connection timeout and as the socket read timeout.
     */
    private static final int TIME_OUT = 30000;

    public static HttpClient getSSLHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), TIME_OUT);
        HttpConnectionParams.setSoTimeout(client.getParams(), TIME_OUT);
        return client;
    }
}
