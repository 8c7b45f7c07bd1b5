/*
 * Checks whether the Activity may write to external storage. If not, it starts the system
 * permission request and returns false. The user's answer arrives later in that Activity's
 * onRequestPermissionsResult with request code 10001, so callers must retry from there instead of
 * expecting this call to change its result.
 */
package com.example.vehicleapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 存储权限检查，未授权时申请
 */
public class PermissionChecker {

    private static final int REQUEST_CODE = 10001;

    private Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 已授权返回true；否则申请权限并返回false
     */
    public boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        return false;
    }
}
