// Stand-in for UpdateAppManager (com.vector.update_app): receives the errors of the check and the download.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
