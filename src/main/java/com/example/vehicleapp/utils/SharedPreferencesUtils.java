/*
 * Reads and writes int values in the private preferences file "config" of App.getContext(),
 * fetching the file again on each call.
 */
package com.example.vehicleapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.vehicleapp.app.App;

/**
 * 保存在"config"中的配置
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存整数值（用户id、会员状态、会员等级）
     */
    public static void setParam(String key, Object object) {
        // Stores ints only. A non-Integer value throws ClassCastException, null throws
        // NullPointerException on unboxing, and apply writes in the background.
        getSp().edit().putInt(key, (Integer) object).apply();
    }

    public static int getIntParam(String key, int defaultValue) {
        return getSp().getInt(key, defaultValue);
    }
}
