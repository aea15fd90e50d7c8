/* Stand-in for OkGo's body request (see com.lzy.okgo.OkGo): a JSON body, files (multipart) or a form. */
package com.lzy.okgo.request.base;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private String json;
    private String fileKey;
    private final List<File> files = new ArrayList<>();

    protected BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject json) {
        return upJson(json.toString());
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        // One key serves all files: a later call with another key moves the earlier files under
        // it, where OkGo keeps each key's files apart.
        this.fileKey = key;
        this.files.addAll(files);
        return (R) this;
    }

    protected RequestBody body() {
        if (json != null) {
            return RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (File file : files) {
                builder.addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }
}
