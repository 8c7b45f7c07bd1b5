/*
 * Shows short toasts through the app context, and one-button dialogs on a Context the caller
 * supplies.
 */
package com.example.vehicleapp.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.example.vehicleapp.app.App;

/**
 * 提示工具
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 只有一个确定按钮的提示框，点击确定时执行listener
     */
    public static void showDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .setCancelable(false)
                .show();
    }
}
