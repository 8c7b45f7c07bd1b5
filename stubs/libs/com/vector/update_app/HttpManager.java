// Stand-in for UpdateAppManager (com.vector.update_app): the network calls the update manager makes through
// the app's implementation, which answers on the main thread.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    /** Posts the params to the url; the answer text goes to callBack.onResponse. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into the file path/fileName, reporting progress on the way. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
