/*
 * Logs the action of every broadcast it gets under the tag "loggeri" and does nothing else. The
 * action may be null, and string concatenation prints it as "null".
 */
package com.example.vehicleapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 检查更新时MainActivity注册的广播接收器
 */
public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // MainActivity注册时的IntentFilter没有action，这里只记录收到的广播
        Log.i("loggeri", "UpdateReceiver---onReceive: " + intent.getAction());
    }
}
