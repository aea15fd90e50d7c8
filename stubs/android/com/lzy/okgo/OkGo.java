/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry here serves: only the members
 * the app calls. Requests go through OkHttp 3.14.9 with an in-memory cookie store (the session);
 * callbacks run on the main thread.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Built on first use with no init call, which OkGo itself needs first; its default client times
 * out after 60 seconds, this one after 15 to connect and 30 to read.
 */
public class OkGo {

    private static OkGo instance;

    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkGo() {
        final Map<String, List<Cookie>> store = new HashMap<>();
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        List<Cookie> kept = new ArrayList<>();
                        List<Cookie> old = store.get(url.host());
                        if (old != null) {
                            for (Cookie c : old) {
                                boolean replaced = false;
                                for (Cookie n : cookies) {
                                    replaced |= n.name().equals(c.name());
                                }
                                if (!replaced) {
                                    kept.add(c);
                                }
                            }
                        }
                        kept.addAll(cookies);
                        store.put(url.host(), kept);
                    }

                    @Override
                    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = store.get(url.host());
                        return cookies == null ? new ArrayList<Cookie>() : new ArrayList<>(cookies);
                    }
                })
                .build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }
}
