// Stand-in for UpdateAppManager (com.vector.update_app): turns the server's answer into an UpdateAppBean.
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);
}
