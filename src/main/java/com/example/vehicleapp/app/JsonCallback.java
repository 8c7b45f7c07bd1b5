/*
 * Turns an OkGo response body into an object of the class given to the constructor, and subclasses
 * supply onSuccess and onError.
 */
package com.example.vehicleapp.app;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

/**
 * 把服务器返回的JSON用Gson解析为指定的类
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // The body is read once as a string. Gson returns null for an empty body, which is why
        // callers check body() for null.
        return new Gson().fromJson(response.body().string(), clazz);
    }
}
