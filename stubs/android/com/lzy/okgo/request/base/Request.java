/* Stand-in for OkGo's request base (see com.lzy.okgo.OkGo): url, params and tag; sends asynchronously. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) { // a missing value is left out of the request
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        // Nothing here reads the tag, so it cancels nothing; in OkGo, cancelTag stops the requests
        // that share it.
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request build();

    /** Generic in its own right: callers also write OkGo.get(url).execute(new StringCallback() {...}). */
    public <C> void execute(final Callback<C> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<C>(null, -1, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    C body = callback.convertResponse(response);
                    int code = response.code();
                    deliver(callback, new Response<>(body, code, response.isSuccessful() ? null
                            : new IOException("HTTP " + code)), response.isSuccessful());
                } catch (Exception e) {
                    deliver(callback, new Response<C>(null, response.code(), e), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <C> void deliver(final Callback<C> callback, final Response<C> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
