/*
 * Builds and shows a message dialog: its 确定 button runs the callback held in listener, and its 取消
 * button just closes it. The dialog is built on the Context given at construction, so that Context
 * must be able to host a dialog, for example an Activity.
 */
package com.example.vehicleapp.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框：确定时执行监听器，取消时只关闭
 */
public class AlertDialogUtil {

    private Context context;
    private DialogPositiveButtonListener listener;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }

    public void showDialog(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.setDialogPositiveButtonListener();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 可在showDialog之后设置，点击确定时才读取
     */
    public void setDialogPositiveButtonListener(DialogPositiveButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Single-method callback, run once for each press of 确定.
     */
    public interface DialogPositiveButtonListener {
        void setDialogPositiveButtonListener();
    }
}
