// Stand-in for the OkGo library (com.lzy.okgo): the callback of a request.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Turns the raw answer into T; called on a background thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** Called on the main thread with the converted answer. */
    public abstract void onSuccess(Response<T> response);

    /** Called on the main thread when the request or the conversion failed. */
    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    /** Called on the main thread after onSuccess or onError. */
    public void onFinish() {
    }
}
