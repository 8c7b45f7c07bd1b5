/*
 * Connects OkGo and its OkHttp client to the update library's HttpManager interface. asyncPost
 * sends form parameters and hands back the raw response text. download streams a file to disk and
 * reports progress along the way. Download callbacks come from a plain OkHttp call on a background
 * thread, so every result is posted through mainHandler. A download delivers at most one of
 * onResponse and onError, after any number of progress calls.
 */
package com.example.vehicleapp.app;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * 版本更新的网络请求，使用OkGo；回调都在主线程
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * Bound to the main looper so that results from download's background thread reach the
     * callback on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * POST请求，返回服务器的原始文字
     */
    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        // The url doubles as the request tag, so the request can be cancelled by its url.
        PostRequest<String> request = OkGo.<String>post(url).tag(url);
        // Each map entry becomes one form parameter.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        request.execute(new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // Returns the body unparsed and leaves parsing to the update library.
                return response.body().string();
            }

            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // String.valueOf turns a missing exception into the text "null" instead of
                // throwing.
                callBack.onError(String.valueOf(response.getException()));
            }
        });
    }

    /**
     * 下载文件到path/fileName，进度为0到1
     */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // Any existing file at this path is overwritten by the FileOutputStream below.
        final File file = new File(path, fileName);
        Request request = new Request.Builder().url(url).build();
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // A non-2xx reply is reported as, for example, "HTTP 404" and the file is
                    // never opened.
                    if (!response.isSuccessful()) {
                        postError(callback, "HTTP " + response.code());
                        return;
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // posted, only the final result.
                    final long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Fraction of bytes written, e.g. 4096 of 16384 gives 0.25. Each chunk
                            // gets a new final value, so every posted Runnable reports its own
                            // progress.
                            final float progress = done * 1f / total;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                    }
                    // Closed before onResponse is posted, so the file is complete when the
                    // callback reads it.
                    out.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    postError(callback, String.valueOf(e));
                } finally {
                    // Runs on every path, including the early HTTP error return, and releases the
                    // connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts the error text to the main thread, as the other download callbacks are.
     */
    private void postError(final FileCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
