// Stand-in for the OkGo library (com.lzy.okgo): a form or multipart POST sent through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    /** Nothing cancels by tag here. */
    public PostRequest<T> tag(Object tag) {
        return this;
    }

    /** The app asks for multipart only when it adds a file, which makes the request multipart anyway. */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public PostRequest<T> params(String key, double value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    /**
     * Sends the request. The callback converts the answer on OkHttp's thread, then onSuccess or
     * onError, then onFinish run on the main thread.
     */
    public void execute(final AbsCallback<T> callback) {
        // Unlike OkGo, this stub adds no common params or headers, calls no onStart before sending
        // and reports no upload or download progress; only the params given to this request are
        // sent.
        Request request = new Request.Builder().url(url).post(buildBody()).build();
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable e) {
                    result = Response.error(e);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private RequestBody buildBody() {
        if (!files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                builder.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
