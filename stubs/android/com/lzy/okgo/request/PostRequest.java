/* Stand-in for OkGo's PostRequest (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        return new okhttp3.Request.Builder().url(url).post(body()).build();
    }
}
