/*
 * Keeps the application context in a static field set in onCreate, and getContext returns null
 * until onCreate has run.
 */
package com.example.vehicleapp.app;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局Context供ToastUtil、SharedPreferencesUtils等静态工具使用
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the application context rather than any activity, so it lives as long as the
        // process.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
