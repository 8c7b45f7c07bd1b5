/*
 * File helpers that build paths under an app folder on external storage and hand an APK to the
 * system installer through a FileProvider content URI.
 */
package com.example.vehicleapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.example.vehicleapp.app.App;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 应用在外部存储上的目录，以分隔符结尾
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/vehicleapp/";

    /**
     * 在SDPATH下创建目录
     */
    public static File createSDDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        // mkdirs returns false both when the directory already exists and when it cannot be
        // created. That result is dropped, so callers get the File either way.
        dir.mkdirs();
        return dir;
    }

    /**
     * 交给系统安装器安装APK
     */
    public static void installApk(File file) {
        Context context = App.getContext();
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared for this app, and the file must lie under one of that provider's paths, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity run from a context that is not an Activity. The grant flag
        // lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
