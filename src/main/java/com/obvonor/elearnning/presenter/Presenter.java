/*
 * Sends GET, POST and multipart file requests through OkGo and passes each reply to the attached
 * Impl along with the caller's integer code. attachView must be called first, because every
 * callback reaches impl without a null check. When the context is a BaseActivity, this class also
 * shows and closes a progress dialog and shows toasts. For any other context those UI steps are
 * skipped, but Impl callbacks still fire.
 */
package com.obvonor.elearnning.presenter;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求：成功（rcode 为 0000）或带有 data 的应答交给 Impl.onSuccess，
 * 其余提示后台的 desc；最后都会回调 Impl.onComplete
 */
public class Presenter {

    private Impl impl;

    public void attachView(Impl impl) {
        this.impl = impl;
    }

    /**
     * Each map entry is copied into the query parameters, so the map must not be null. An empty
     * map sends none.
     */
    public void getParams(Context context, int code, boolean showDialog, String url, Map<String, String> params) {
        Request<String, ?> request = OkGo.<String>get(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        execute(context, code, showDialog, request);
    }

    public void postParams(Context context, int code, boolean showDialog, String url, Map<String, String> params) {
        Request<String, ?> request = OkGo.<String>post(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        execute(context, code, showDialog, request);
    }

    /**
     * Sends every file under the same form key as one multipart POST.
     */
    public void upFiles(Context context, int code, boolean showDialog, String url, String key, List<File> files) {
        PostRequest<String> request = OkGo.<String>post(url);
        request.addFileParams(key, files);
        execute(context, code, showDialog, request);
    }

    private void execute(final Context context, final int code, final boolean showDialog, Request<String, ?> request) {
        // Only a BaseActivity can show dialogs and toasts. Any other context gives null here and
        // skips them silently.
        final BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (showDialog && activity != null) {
            activity.showProgressDlg();
        }
        // Tags the request with the context so OkGo can cancel that screen's requests by tag.
        request.tag(context).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // A reply passes with either the success code or any non-null data.
                    // {"rcode":"1001","data":{}} still reaches onSuccess, while
                    // {"rcode":"1001","data":null,"desc":"x"} shows a toast of x. A missing rcode
                    // reads as an empty string.
                    if ("0000".equals(object.optString("rcode")) || !object.isNull("data")) {
                        impl.onSuccess(code, response.body());
                    } else if (activity != null) {
                        activity.showToast(object.optString("desc"));
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or an exception thrown inside impl.onSuccess, is
                    // only logged here; onFinish still runs afterwards.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures show a fixed message and never reach impl.onSuccess.
                if (activity != null) {
                    activity.showToast("网络连接无响应");
                }
            }

            @Override
            public void onFinish() {
                if (showDialog && activity != null) {
                    activity.closeProgressDlg();
                }
                // Runs after both the success and error paths, so every request ends with
                // onComplete for its code, after the dialog is closed.
                impl.onComplete(code);
            }
        });
    }
}
