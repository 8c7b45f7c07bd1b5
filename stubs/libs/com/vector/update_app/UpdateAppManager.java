// Stand-in for UpdateAppManager (com.vector.update_app): asks the server through the HttpManager whether a
// newer version exists and, if so, shows a dialog that cannot be declined (the app marks every update a
// constraint) whose button downloads the APK and hands it to the package installer. The HttpManager
// answers on the main thread.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;

import com.vector.update_app.listener.ExceptionHandler;

import java.io.File;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final String targetPath;
    private final Map<String, String> params;
    private final int themeColor;
    private final ExceptionHandler exceptionHandler;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        targetPath = builder.targetPath;
        params = builder.params;
        themeColor = builder.themeColor;
        exceptionHandler = builder.exceptionHandler;
    }

    /** Posts the params to the update URL; the callback reads the answer; an offered update opens the dialog. */
    public void checkNewApp(final UpdateCallback callback) {
        httpManager.asyncPost(updateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean = callback.parseJson(result);
                if (bean.isUpdate() && !activity.isFinishing()) {
                    showDialog(bean);
                }
            }

            @Override
            public void onError(String error) {
                report(error);
            }
        });
    }

    private void showDialog(final UpdateAppBean bean) {
        String message = "新版本大小：" + bean.getTargetSize() + "\n\n" + bean.getUpdateLog();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + bean.getNewVersion() + "版本？")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("升级", null)
                .show();
        final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(themeColor);
        // Set after show() so that a tap does not close the dialog while the download runs.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(bean.getApkFileUrl(), button);
            }
        });
    }

    private void download(String url, final Button button) {
        button.setEnabled(false);
        button.setText("下载中 0%");
        httpManager.download(url, targetPath, url.substring(url.lastIndexOf('/') + 1), new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
                button.setText("下载中 " + Math.round(progress * 100) + "%");
            }

            @Override
            public void onResponse(File file) {
                button.setText("升级");
                button.setEnabled(true);
                installApk(file);
            }

            @Override
            public void onError(String error) {
                button.setText("升级");
                button.setEnabled(true);
                report(error);
            }
        });
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // the app's FileProvider (authority: package name + ".fileprovider") hands the file to the installer
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    private void report(String error) {
        exceptionHandler.onException(new Exception(error));
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private String targetPath;
        private Map<String, String> params;
        private int themeColor;
        private ExceptionHandler exceptionHandler;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** The folder the APK is downloaded into. */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** The check is always posted here (the app passes true); there is no GET mode. */
        public Builder setPost(boolean post) {
            return this;
        }

        /** The colour of the dialog's download button. */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
